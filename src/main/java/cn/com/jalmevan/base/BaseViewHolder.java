/*
 * Base for holders that build their own view: getView(ViewGroup) ignores the parent and defers to
 * the abstract getView(), and findViewById searches the held view, returning null while none is
 * set.
 */
package cn.com.jalmevan.base;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder {
    protected View view;

    public BaseViewHolder() {
    }

    public View getView(ViewGroup parant) {
        return this.getView();
    }

    /**
     * True only when this holder already holds a view and the caller passed none.
     */
    public boolean isNeedNew(View view1) {
        return this.view != null && view1 == null;
    }

    public abstract View getView();

    public <T extends View> T findViewById(int id) {
        return (T)(this.view == null ? null : this.view.findViewById(id));
    }
}
