package cn.com.jalmevan.widget.wheel.core;

import java.util.List;

public interface IWheelPicker {

    /**
     * Set the data of items
     *
     * @param data
     *      the data of items
     */
    void setData(List<String> data);

    /**
     * Set the selected index of item
     *
     * @param index
     *      the index of item which you want it to be selected
     */
    void setItemIndex(int index);

    /**
     * Sets the spacing between adjacent items.
     */
    void setItemSpace(int space);

    /**
     * Set the selected same item count
     * */
    void setItemCount(int count);
    /**
     * Set the selected item text color
     *
     * @param color
     *      the color of selected item text
     */
    void setCurrentTextColor(int color);

    /**
     * Set the text color
     *
     * @param color
     *      the text color
     */
    void setTextColor(int color);

    /**
     * Set text size
     *
     * @param size
     *      text size
     */
    void setTextSize(int size);

    /**
     * Set wheel decor
     *
     * @param visible
     *      true if you want to show wheel decor, false otherwise
     * @param decor
     *      wheel decor, see{@link AbstractWheelDecor}
     */
    void setWheelDecor(boolean visible,AbstractWheelDecor decor);

    /**
     * Set {@link AbstractWheelPicker.OnWheelChangeListener}
     *
     * @param listener
     *      {@link AbstractWheelPicker.OnWheelChangeListener}
     */
    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener);

    /**
     * Drops any cached drawing state so the next draw rebuilds it.
     */
    void clearCache();

}
