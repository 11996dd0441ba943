/*
 * Lets a sectioned list get each header's layout, title view and text.
 */
package cn.com.jalmevan.base.adapter.recyclerview.support;

public interface SectionSupport<T> {
    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    String getTitle(T item);
}
