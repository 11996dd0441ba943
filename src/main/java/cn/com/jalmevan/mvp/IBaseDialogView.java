/*
 * Wait-dialog operations a view exposes: show it with a message, dismiss it, use
 * delayDismissWaitDilaog, or reach the CstWaitDialog directly.
 */
package cn.com.jalmevan.mvp;

import cn.com.jalmevan.widget.dialog.CstWaitDialog;

public interface IBaseDialogView {
    void dismissWaitDialog();

    void showWaitDialog(String msg);

    void delayDismissWaitDilaog(String msg);

    CstWaitDialog getCstWaitDialog();
}
