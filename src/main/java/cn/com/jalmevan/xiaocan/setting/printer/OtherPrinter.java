/*
 * Stands for a printer choice with nothing to configure. changeLayout shows only the first panel,
 * disables submit and hides the brand icon. Saving, testing and view setup do nothing, and its
 * printer id is 0.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.xiaocan.R;

public class OtherPrinter extends AbstractPrinter {
    public OtherPrinter(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void initView(View contentView, TakeoutShopBean.PrinterBean printerBean) {

    }

    @Override
    public void changeLayout(View contentView) {
        LinearLayout printerVS = (LinearLayout)contentView.findViewById(R.id.printerVS);
        // Only the child at index 0 stays visible, so this depends on the first child of printerVS
        // being the panel meant for this choice.
        for(int i = 0;i<printerVS.getChildCount();i++){
            View view = printerVS.getChildAt(i);
            if(i==0){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
        TextView tvSubmit = (TextView)contentView.findViewById(R.id.tv_submit);
        // Submit is disabled because saveParam here has no request to send.
        tvSubmit.setEnabled(false);
        ImageView printerIV = (ImageView)contentView.findViewById(R.id.printerIV);
        printerIV.setVisibility(View.GONE);
    }

    @Override
    public void saveParam(int shopId, String notePrint) {

    }

    @Override
    public void updateShopInfo(String... param) {

    }

    @Override
    public void doTestPrinter() {

    }

    @Override
    public int getPrinterId() {
        // Zero keeps this choice apart from SanCanYunPrinter, whose id is 1.
        return 0;
    }
}
