package cn.com.jalmevan.base;

import cn.com.jalmevan.net.ResultMessage;

/**
 * Callbacks a screen implements for request feedback: a loading indicator of one of the TYPE_
 * kinds, success, delayed success with data, error, and the tag of its requests.
 */
public interface IBaseNetView {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_GLOBAL_LODING = 1;
    public static final int TYPE_DILOAG_LODING = 2;

    void showNetLoading(int type, String msg);

    void showNetSuccess();

    void showDelayNetSuccess(String data);

    void showNetError(ResultMessage msg);

    String getRequestTag();
}
