/*
 * Each key is a distinct literal, so values put under different keys in one Bundle never overwrite
 * each other. The sender and the receiver must use the same constant.
 */
package cn.com.jalmevan.env;

/**
 * Intent、Bundle里传值用的key
 */
public interface Key {
    String KEY_FRAGMENT_NAME = "key-fragment-name";
    String KEY_ID = "key-id";
    String KEY_INT = "key-int";
    String KEY_LONG = "key-long";
    String KEY_STRING = "key-string";
    String KEY_BOOLEAN = "key-boolean";
    String KEY_BEAN = "key-bean";
    String KEY_LIST = "key-list";
    String KEY_LIST_TAB = "key-list-tab";
    String KEY_OTHER = "key-other";
    String KEY_SOURCE = "key-source";
    String KEY_TITLE = "key-title";
    String KEY_URL = "key-url";
    String KEY_FUCK = "key-fuck";
}
