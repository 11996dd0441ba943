package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

/**
 * The last data held for one view type, as IGetLastData hands it out.
 */
public class LastData<T> {
}
