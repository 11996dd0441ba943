/*
 * Supplies wheel text for a run of integers, each followed by an optional label, and answers
 * count, lookup and longest-text queries from that list.
 */
package cn.com.jalmevan.widget.datewheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字滚轮的数据：从 minValue 到 maxValue 的每个整数，后面跟着 label，如 (1, 12, "月") 得到 "1月"…"12月".
 */
public class AbNumericWheelAdapter implements AbWheelAdapter {

    private List<String> list;

    public AbNumericWheelAdapter(int minValue, int maxValue, String label) {
        list = new ArrayList<>();
        String suffix = label == null ? "" : label;
        // Both bounds are inclusive; minValue above maxValue gives an empty list, and a null label
        // adds no suffix.
        for (int i = minValue; i <= maxValue; i++) {
            list.add(i + suffix);
        }
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes, and a list set to null, yield null instead of throwing.
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        if (list != null) {
            for (String s : list) {
                max = Math.max(max, s.length());
            }
        }
        return max;
    }

    @Override
    public void setData(List list) {
        this.list = list;
    }

    @Override
    public List getData() {
        return list;
    }
}
