package cn.com.jalmevan.model.shcool;

/**
 * A city in the open and not-yet-open lists of CityParent; no caller reads its fields.
 */
public class City {
}
