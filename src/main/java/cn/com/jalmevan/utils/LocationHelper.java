/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.jalmevan.utils;

public class LocationHelper {
}
