/*
 * A dialog for editing an item's saleable stock. setData stores the item identifiers, the limit
 * mode and the starting count. Each call to show runs bindLayout first, which selects the matching
 * radio button, fills the number field and wires the plus, minus and commit buttons. The radio
 * group switches between custom mode, where limited is 1 and the number field is visible, and max
 * mode, where limited is 0 and the field is hidden. Commit hands the listener limit 1 with the
 * parsed count, or limit 0 with 0.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

public class ModifyStockNumDialog extends Dialog {
    private ImageView plusGoodsIV;
    private ImageView minusGoodsIV;
    private EditText stockNumET;
    private RadioGroup stockRG;
    private TextView commitTV;
    private TextView cancelTV;
    private RadioButton customRB;
    private RadioButton maxRB;
    private RelativeLayout mStockEditLayout;

    /**
     * Holds 1 for a custom count and 0 for max. setData seeds it, and the radio group listener
     * overwrites it when the user changes the choice.
     */
    private int limited;
    /**
     * The current count. setData seeds it from saleableStock, and each plus, minus or custom-mode
     * commit click parses it again from the field, so typed edits are picked up.
     */
    private int buyNum;
    private OnCallBackListener onCallBackListener;
    /**
     * Only the plus button checks against this bound.
     */
    private int max = 9999;

    private int innerPosition;
    private String skuId;
    private String gdCode;
    private String shopCode;

    public ModifyStockNumDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_add_stock_num, null);

        plusGoodsIV = (ImageView) view.findViewById(R.id.plusGoodsIV);
        minusGoodsIV = (ImageView) view.findViewById(R.id.minusGoodsIV);
        stockNumET = (EditText) view.findViewById(R.id.goodsNumET);
        commitTV = (TextView) view.findViewById(R.id.commitTV);
        cancelTV = (TextView) view.findViewById(R.id.cancelTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        stockRG = (RadioGroup) view.findViewById(R.id.rg_choose_type);
        customRB = (RadioButton) view.findViewById(R.id.rb_choose_custom);
        maxRB = (RadioButton) view.findViewById(R.id.rb_choose_max);

        stockRG = (RadioGroup) view.findViewById(R.id.rg_choose_type);
        mStockEditLayout = (RelativeLayout) view.findViewById(R.id.numLayout);

        stockRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_choose_custom) {
                    limited = 1;
                    NoNullUtils.setVisible(mStockEditLayout, true);
                } else {
                    limited = 0;
                    NoNullUtils.setVisible(mStockEditLayout, false);
                }
            }
        });

        // Android requires the feature request before setContentView, or it throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        getWindow().setAttributes(wlp);


    }

    /**
     * Runs on every show, so the radio choice and the field reflect the latest setData values
     * rather than what the user left last time.
     */
    private void bindLayout() {
        if (limited == 1) {
            customRB.setChecked(true);
            NoNullUtils.setVisible(mStockEditLayout, true);
        } else {
            maxRB.setChecked(true);
            NoNullUtils.setVisible(mStockEditLayout, false);
        }

        plusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A field that is empty or not numeric throws NumberFormatException, which is
                    // caught, so the count stays unchanged. Example: with "9999" in the field,
                    // 9999 + 1 > 9999 shows a warning and the text stays 9999.
                    buyNum = Integer.valueOf(stockNumET.getText().toString().trim());
                    if (buyNum + 1 > max) {
                        AlyToast.showWarningToast("已超最大值" + max);
                        return;
                    }
                    buyNum += 1;
                    stockNumET.setText(String.valueOf(buyNum));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        minusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buyNum = Integer.valueOf(stockNumET.getText().toString().trim());
                    // Example: with "0" in the field, 0 - 1 is negative, so a warning shows and
                    // the field stays at 0.
                    if (buyNum - 1 >= 0) {
                        buyNum -= 1;
                        stockNumET.setText(String.valueOf(buyNum));
                    } else {
                        AlyToast.showWarningToast("库存不能小于0哦");
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The field is parsed only when "custom" is selected. With "max" the stock
                    // value is sent as 0, so the hidden field is not read.
                    if (customRB.isChecked()) {
                        buyNum = Integer.valueOf(stockNumET.getText().toString().trim());
                    }
                    if (onCallBackListener != null) {
                        // Example: custom mode with "25" in the field calls onCommit(skuId,
                        // gdCode, shopCode, 1, 25); max mode calls onCommit(skuId, gdCode,
                        // shopCode, 0, 0).
                        onCallBackListener.onCommit(skuId, gdCode, shopCode, customRB.isChecked() ? 1 : 0, customRB.isChecked() ? buyNum : 0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Writes the seeded count last. The plus and minus handlers read their starting value back
        // from this text.
        stockNumET.setText(String.valueOf(buyNum));
    }

    @Override
    public void show() {
        bindLayout();
        super.show();
    }

    public interface OnCallBackListener {
        void onCommit(String skuId, String gdCode, String shopCode, int limit, int saleableStock);
    }

    /**
     * Returns this so the calls can be chained, as in setData(...).show(). The fields are read in
     * bindLayout, so call this before show; otherwise limited and buyNum keep their default of 0,
     * which selects max mode with a count of 0.
     */
    public ModifyStockNumDialog setData(String skuId, String gdCode, String shopCode, int limit, int saleableStock, OnCallBackListener onCallBackListener) {
        this.skuId = skuId;
        this.gdCode = gdCode;
        this.shopCode = shopCode;

        this.limited = limit;
        this.buyNum = saleableStock;
        this.onCallBackListener = onCallBackListener;
        return this;
    }

}
