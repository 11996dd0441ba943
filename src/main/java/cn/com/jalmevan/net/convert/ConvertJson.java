/*
 * When given, it replaces the Gson conversion; anything it throws is reported as ERROR_DATA.
 */
package cn.com.jalmevan.net.convert;

/**
 * 把InterceptNet给出的数据转成监听要的对象，不传时用Gson
 */
public interface ConvertJson<T> {
    T convert(String data) throws Exception;
}
