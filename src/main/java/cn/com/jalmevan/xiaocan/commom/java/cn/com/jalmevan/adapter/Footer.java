/*
 * A plain holder of one int state, read and written by the footer view model.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

/**
 * The one item of LodingFooterViewModel: its state picks the footer shown (1 loading, 2 no more,
 * 3 failed, 4 normal).
 */
public class Footer {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
