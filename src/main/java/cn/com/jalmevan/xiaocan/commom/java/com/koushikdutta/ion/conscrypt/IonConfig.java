/*
 * Declares a static init method whose empty body does nothing when called.
 */
package cn.com.jalmevan.xiaocan.commom.java.com.koushikdutta.ion.conscrypt;

public class IonConfig {
    public static void init() {
    }
}
