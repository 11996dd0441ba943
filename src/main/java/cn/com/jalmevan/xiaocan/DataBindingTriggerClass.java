/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.xiaocan;

public class DataBindingTriggerClass {
}
