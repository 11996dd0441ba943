/*
 * Client-side result codes, all negative in the -10000 range; SUCCESS is -10000 and each local
 * failure kind has the next value down, to -10008 for an invalid login.
 */
package cn.com.jalmevan.net;

/**
 * 不与服务器统一，代表本地错误
 */
public interface ResultCode {
    int SUCCESS = -10000;
    public static final int ERROR_DATA = -10001;
    public static final int ERROR_UI = -10002;
    public static final int EROOR_NET = -10003;
    public static final int ERROR_CANCEL = -10004;
    //没有数据
    public final static int ERROR_NO_DATA = -10005;
    //收不到网络
    public final static int ERROR_NO_NET = -10006;
    //其他错误
    public final static int ERROR_OTHER = -10007;
    //用户未登陆
    public final static int ERROR_LOGIN_INVALID = -10008;
}
