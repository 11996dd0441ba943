/*
 * A dialog for renaming a goods item that also sends usage events when it opens and when the user
 * cancels or confirms. Callers set the name with setGoodsName and the ids and callback with
 * setData, then call show(). show() puts the name into the field and attaches the confirm handler
 * before the dialog appears. Confirm passes the trimmed name, together with skuId, gdCode and
 * shopCode, to onCommit; the dialog does not dismiss itself.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng.EventCountUtils;

public class ModifyGoodsNameDialog extends Dialog {

    private EditText nameET;
    private TextView commitTV;
    private TextView cancelTV;
    private String goodsName;
    private String skuId, gdCode, shopCode;
    private int innerPosition;
    private OnCallBackListener onCallBackListener;

    public ModifyGoodsNameDialog(Context context) {
        super(context);
        initView(context);
    }


    private void initView(final Context mContext) {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_goods_name_edit, null);
        {
            nameET = (EditText) contentView.findViewById(R.id.goodsNameET);
            commitTV = (TextView) contentView.findViewById(R.id.commitTV);
            cancelTV = (TextView) contentView.findViewById(R.id.cancelTV);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCountUtils.onEvent("gd_edit_cancel_click", gdCode, Constant.schoolId, Constant.currentShopId);
                    dismiss();
                }
            });
            // This runs inside the constructor, before setGoodsName can be called, so goodsName is
            // still null here; bindLayout sets the real text.
            nameET.setText(goodsName);
        }
        // Window features must be requested before setContentView adds content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();

        getWindow().setAttributes(p);
    }

    public ModifyGoodsNameDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * Reads the fields when the dialog is shown, so setGoodsName and setData only take effect if
     * called before show().
     */
    private void bindLayout() {
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsNameStr = nameET.getText().toString().trim();
                // A blank or all-space name shows a toast and returns, so neither the callback nor
                // the confirm event fires.
                if (NoNullUtils.isEmpty(goodsNameStr)) {
                    AlyToast.show("商品名称不能为空哦");
                    return;
                }

                // The callback runs first. The confirm event follows, with the gdCode from setData
                // and the school and shop ids from Constant.
                if (onCallBackListener != null) {
                    onCallBackListener.onCommit(skuId, gdCode, shopCode, goodsNameStr);
                }
                //商品名称-编辑-确定点击
                EventCountUtils.onEvent("gd_edit_confirom_click", gdCode, Constant.schoolId, Constant.currentShopId);
            }
        });
        nameET.setText(goodsName);

    }

    @Override
    public void show() {
        bindLayout();
        // The open event is sent only after the dialog is on screen.
        super.show();
        /**
         * 商品名称-编辑-弹出
         */
        EventCountUtils.onEvent("gd_edit_index", gdCode, Constant.schoolId, Constant.currentShopId);
    }

    public ModifyGoodsNameDialog setData(String skuId, String gdCode, String shopCode, OnCallBackListener listener) {
        this.skuId = skuId;
        this.gdCode = gdCode;
        this.shopCode = shopCode;
        this.onCallBackListener = listener;
        return this;
    }

    public interface OnCallBackListener {
        //提交修改后的商品名称
        void onCommit(String skuid, String gdccode, String shopCode, String goodsName);
    }
}
