/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which is not served here and
 * is an outside counting service: it sends nothing. Page starts, page ends and events are kept in memory
 * so that a test can see what the app reported. Only the members this project calls exist.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** What was reported, in order, e.g. "event:login_success" or "pageStart:Home". */
    public static final List<String> REPORTED = new ArrayList<>();

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static synchronized void onPageStart(String name) {
        REPORTED.add("pageStart:" + name);
    }

    public static synchronized void onPageEnd(String name) {
        REPORTED.add("pageEnd:" + name);
    }

    /**
     * This method is empty here, as is onPause; in the SDK they mark the start and end of the
     * session it counts.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void onEvent(Context context, String id) {
        REPORTED.add("event:" + id);
    }

    public static synchronized void onEvent(Context context, String id, Map<String, String> map) {
        REPORTED.add("event:" + id + map);
    }

    public static synchronized void onEventValue(Context context, String id, Map<String, String> map, int duration) {
        REPORTED.add("event:" + id + map + "=" + duration);
    }
}
