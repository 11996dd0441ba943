/*
 * Holds one global, mutable debug flag that starts off false.
 */
package cn.com.jalmevan.xiaocan;

public class Config {
    public static boolean isDebug = false;

}
