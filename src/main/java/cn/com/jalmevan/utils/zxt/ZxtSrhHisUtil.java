/*
 * Keeps a job search history in the SearchHistoryUtils store "Jalmevan_ayc_job_srh_his", keyed by
 * a yyyyMMddHHmmss timestamp with the search term as value. Saving first deletes entries holding
 * the same term, so each term appears once, at its newest time. The fixed-width digit keys sort in
 * time order, so readers sort them to return up to 20 newest terms, and delMoreSearchHistory trims
 * the store to those 20.
 */
package cn.com.jalmevan.utils.zxt;

import android.content.Context;

import cn.com.jalmevan.utils.SearchHistoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZxtSrhHisUtil {
    private static SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static final int HISTORY_MAX = 20;

    public static void saveAycSearchJobHistory(Context context, String key) {
        delHisByKey(context, key);
        SearchHistoryUtils.put("Jalmevan_ayc_job_srh_his", context, mFormat.format(new Date()) + "", key);
    }

    public static void delHisByKey(Context context, String key) {
        Map<String, ?> all = SearchHistoryUtils.getAll("Jalmevan_ayc_job_srh_his", context);

        Set<? extends Map.Entry<String, ?>> entries = all.entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            // The key must not be null, since it is the receiver of equals.
            if (key.equals(entry.getValue())) {
                SearchHistoryUtils.remove("Jalmevan_ayc_job_srh_his", context, entry.getKey());
            }
        }

    }


    public static List<String> getAycSearchJobHistory(Context context) {
        List<String> list = new ArrayList<>();

        Map<String, ?> all = SearchHistoryUtils.getAll("Jalmevan_ayc_job_srh_his", context);
        int size = all.size();

        Object[] objects = all.keySet().toArray();
        Arrays.sort(objects);

        int length = objects.length;

        // With 25 keys, maxIndex is 20, and the loop reads objects[24] down to objects[5], newest
        // first; with 8 keys all 8 are returned.
        int maxIndex = length <= HISTORY_MAX ? size : HISTORY_MAX;

        // 按时间倒序取最新的记录
        for (int i = 1; i <= maxIndex; i++) {
            list.add((String) all.get(objects[length - i]));
        }


        return list;
    }

    public static void clearAycSearchJobHistory(Context context) {
        SearchHistoryUtils.clear("Jalmevan_ayc_job_srh_his", context);
    }

    public static void delMoreSearchHistory(Context context) {
        Map<String, ?> all = SearchHistoryUtils.getAll("Jalmevan_ayc_job_srh_his", context);
        int size = all.size();
        if (size > HISTORY_MAX) {
            Object[] objects = all.keySet().toArray();
            Arrays.sort(objects);

            // With 25 sorted keys, i starts at 25 - 20 - 1 = 4 and removes indices 4 to 0, the
            // five oldest, keeping indices 5 to 24.
            for (int i = objects.length - HISTORY_MAX - 1; i > -1; i--) {
                String object = (String) objects[i];
                SearchHistoryUtils.remove("Jalmevan_ayc_job_srh_his", context, object);
            }
        }
    }
}
