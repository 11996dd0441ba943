/*
 * Keeps takeout search terms in SearchHistoryUtils under one store name, with each term saved as
 * both key and value. Saving first deletes any entry with the same text, so a term appears once.
 * Reads return at most eight terms, and delMoreSearchHistory trims the stored set down to eight.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.content.Context;

import cn.com.jalmevan.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TakeoutSavaHistoryUtil {
    private static final String KEY = "TAKEOUT_SEARCH_LIST";
    private static final int HISTORY_MAX = 8;
    public static void saveTakeoutSearchHistory(Context context, String value) {
        delHisByKey(context, value);
        SearchHistoryUtils.put(KEY, context, value, value);
    }

    /**
     * Matches on values, not keys. target must be non-null, since target.equals would throw
     * otherwise.
     */
    public static void delHisByKey(Context context, String target) {
        Map<String, String> map = (Map<String, String>) SearchHistoryUtils.getAll(KEY, context);
        Set<Map.Entry<String, String>> set = map.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();

            if (target.equals(entry.getValue())) {
                SearchHistoryUtils.remove(KEY, context, entry.getKey());
            }
        }
    }

    public static List<String> getSearchHistory(Context context) {
        List<String> list = new ArrayList<String>();
        Map<String, String> map = (Map<String, String>) SearchHistoryUtils.getAll(KEY, context);
        Object[] obj = map.keySet().toArray();
        // Takes min(8, size) keys, walking back from the end of the key array: with 10 keys it
        // reads indices 9 down to 2.
        int hty_size = HISTORY_MAX, size = obj.length;
        hty_size = (size > hty_size) ? hty_size : size;
        for (int i = 1; i <= hty_size; i++) {
            list.add(map.get(obj[size - i]));
        }
        return list;
    }

    /**
     * 清除历史记录
     *
     * @param mContext
     */
    public static void clearSearchJobHistory(final Context mContext) {
        SearchHistoryUtils.clear(KEY, mContext);
    }

    public static void delMoreSearchHistory(Context mContext) {
        Map<String, String> map = (Map<String, String>) SearchHistoryUtils.getAll(KEY, mContext);
        if (map.size() > HISTORY_MAX) {
            Object[] obj = map.keySet().toArray();
            // Sorting makes removal hit the smallest keys in string order: with 11 keys it removes
            // the three lowest.
            Arrays.sort(obj);
            int size = obj.length, remove_num = size - HISTORY_MAX;
            for (int j = remove_num - 1; j > -1; j--) {
                SearchHistoryUtils.remove(KEY, mContext, (String) obj[j]);
            }
        }
    }

}
