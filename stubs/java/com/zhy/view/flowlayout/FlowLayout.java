/*
 * Stand-in for the outside flow layout library (com.zhy flowlayout, not served by Maven Central):
 * only what the app uses, written from its callers. The lines-of-children layout itself is the
 * common library's FlowViewGroup.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit.
 */
public class FlowLayout extends FlowViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
