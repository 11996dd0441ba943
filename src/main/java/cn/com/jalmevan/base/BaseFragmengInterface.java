/*
 * A package-private callback interface with a single untyped onCall method.
 */
package cn.com.jalmevan.base;

interface BaseFragmengInterface {
    void onCall(Object o);
}
