/*
 * Supplies the LastData held for a given view type.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

public interface IGetLastData<T>{
    LastData<T> getLastData(int viewType);
}
