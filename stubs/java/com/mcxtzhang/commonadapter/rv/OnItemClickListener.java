/*
 * Stand-in for the outside RecyclerView adapter library (com.mcxtzhang commonadapter, not served by
 * Maven Central): only the members the app calls, written from its callers.
 */
package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item taps of a {@link CommonAdapter}.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
