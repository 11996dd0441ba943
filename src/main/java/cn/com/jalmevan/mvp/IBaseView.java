/*
 * Combines the dialog and loading-state views with toasts, the host Activity, a request tag and a
 * flag that records whether data was loaded successfully.
 */
package cn.com.jalmevan.mvp;

import android.app.Activity;

public interface IBaseView extends IBaseDialogView, IBaseLodingView {
    void toast(String msg);

    Activity getBaseActivity();

    /**
     * 此View依赖的ReqeustTag
     */
    String getRequestTag();

    boolean isHaveSuccessData();

    void setHaveSuccessData(boolean haveSuccessData);
}
