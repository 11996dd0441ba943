package cn.com.jalmevan.widget.indicator;

/**
 * A PagerAdapter that returns the icons for each tab.
 */
public interface IconPagerAdapter {

    /**
     * Retrieve the number of pages
     * @return count of pages
     */
    int getCount();

    /**
     * Retrieve the tab icon for a view
     * @param index The index
     * @return The icon resource id
     */
    int getIconResId(int index);

}
