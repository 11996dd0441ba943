/*
 * Wheel item source: item count, text per index, longest text length, and raw access to the
 * backing list.
 */
package cn.com.jalmevan.widget.datewheel;

import java.util.List;

/**
 * 滚轮的数据.
 */
public interface AbWheelAdapter {

    /**
     * 项的个数
     */
    int getItemsCount();

    /**
     * 第 index 项的文字
     */
    String getItem(int index);

    /**
     * 最长项的字数，用来算宽度；0 表示按实际文字算
     */
    int getMaximumLength();

    void setData(List list);

    List getData();
}
