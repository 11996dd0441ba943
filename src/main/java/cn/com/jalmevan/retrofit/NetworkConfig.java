/*
 * Shared flag and error-code strings. ERROR_CANCEL and ERROR_OTHER are produced by
 * BaseDisposableSingleObserver, and ERROR_NO_NET by NoNetPreHandleInterceptor.
 */
package cn.com.jalmevan.retrofit;

public class NetworkConfig {
    public static boolean DEBUG = true;

    public static String SUCCESS_FLAG = "1";
    public static String ERROR_NO_NET = "-10006";//网络错误
    public static String ERROR_NO_DATA = "-10005";//无数据
    public static String ERROR_CANCEL = "-10004";//取消
    public static String ERROR_OTHER = "-10007";//其它错误


    /**
     * token失效
     */
    public static String ERROR_TOKEN_INVALID = "-1000";

}
