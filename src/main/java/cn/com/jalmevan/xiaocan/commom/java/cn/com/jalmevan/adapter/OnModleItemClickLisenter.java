/*
 * Click callback receiving an item's data, its data index and layout position.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

/**
 * 加载布局的item，点击监听
 *
 * @param <T>
 */
public interface OnModleItemClickLisenter<T> {
    void onModleItemClick(T data, int dataPosition, int layoutPosition);
}
