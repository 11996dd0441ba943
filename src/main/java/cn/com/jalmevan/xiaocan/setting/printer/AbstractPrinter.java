/*
 * Declares what each printer brand supplies to the printer settings screen: its brand id, filling
 * and laying out its form fields, validating and saving parameters, updating cached shop data, and
 * sending a test print. The constructor stores nothing.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;

public abstract class AbstractPrinter {
    public AbstractPrinter(BaseFragment baseFragment) {

    }

    public abstract int getPrinterId();

    public abstract void initView(View rootView, TakeoutShopBean.PrinterBean printBean);

    public abstract void changeLayout(View rootView);

    public abstract void saveParam(int shopId,String notePrint);
    public abstract void updateShopInfo(String param[]);

    public abstract void doTestPrinter();
}
