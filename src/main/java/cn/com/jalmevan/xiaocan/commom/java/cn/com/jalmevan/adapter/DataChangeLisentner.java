/*
 * Callbacks for a ViewModle's data changing, either in place over a range with an optional
 * payload, or in size.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

public interface DataChangeLisentner {

    void onDataChange(ViewModle viewModle, int from, int size);

    void onDataChange(ViewModle viewModle, int from, int size, Object payload);

    void onDataSizeChange(ViewModle viewModle);

    void onDataSizeChange(ViewModle viewModle, int from, int size);

}
