/*
 * Dialog fragment for entering either a price or a discount percentage. The mode, the initial text
 * and the original price arrive as fragment arguments and are read back in onCreate. While the
 * user types, a preview shows the equivalent discount in 折 units. For a price, that is
 * price×10/original; for a percentage, it is percent/10. On confirm, discounts must be whole
 * numbers from 1 to 100, and the trimmed text goes to the callback before the dialog closes.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

//价格或折扣输入弹窗
public class PriceOrDiscountInputDialog extends DialogFragment {
    private TextView mCancelIV;
    private TextView mConfirmTV;
    private TextView tvRMB;
    private RelativeLayout reduceValueLayout;
    private TextView reduceValueTV;
    private ClearableMoneyEditText valueET;
    /**
     * This is held only in memory, not in the arguments; if it is not set, the confirm button does
     * nothing and the dialog stays open.
     */
    OnConfirmCallback onConfirmCallback;
    private boolean isPrice = true;//默认是输入价格 否则是折扣
    private String value;
    /**
     * This is the divisor for the price-mode preview; when it is empty, the preview is blank.
     */
    private String oriPrice;

    private TextView tvZHE;

    /**
     * The three argument keys here must match the ones read in onCreate.
     */
    public static PriceOrDiscountInputDialog newInstance(boolean isPrice, String value, String oriPrice) {

        PriceOrDiscountInputDialog f = new PriceOrDiscountInputDialog();
        Bundle args = new Bundle();
        args.putBoolean("key-boolean", isPrice);
        args.putString("key-string", value);
        args.putString("key-source", oriPrice);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.isPrice = bundle.getBoolean("key-boolean");
            this.value = bundle.getString("key-string");
            this.oriPrice = bundle.getString("key-source");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so its size is set here. It is
        // centred and full width, with a transparent background so only the inflated layout's own
        // background shows.
        Dialog mDialog = getDialog();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnConfirmCallback {
        void onConfirm(boolean isPrice, String value);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is removed before any content is set on the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//关闭标题区域
        View view = inflater.inflate(R.layout.dialog_price_or_discount, container, false);
        mCancelIV = (TextView) view.findViewById(R.id.cancelTV);
        mConfirmTV = (TextView) view.findViewById(R.id.commitTV);
        tvRMB = (TextView) view.findViewById(R.id.tv_rmb);
        valueET = (ClearableMoneyEditText) view.findViewById(R.id.etGoodsPrice);
        reduceValueTV = (TextView) view.findViewById(R.id.reductionValueTV);
        reduceValueLayout = view.findViewById(R.id.reductionValueLayout);
        reduceValueLayout.setVisibility(View.VISIBLE);
        if (isPrice) {
            tvRMB.setText("￥");
        } else {
            tvRMB.setText("%");
        }
        // The preview is recomputed from the full text after every edit.
        valueET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reduceValueTV.setText(getValueStr(s.toString()));
            }
        });

        // The watcher is attached first, so setting the initial value also fills the preview.
        if (value != null) {
            valueET.setText(value);
        }

        mCancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmCallback == null) {
                    return;
                }
                if (onConfirmCallback != null) {
                    String value = valueET.getText().toString().trim();

                    if (!NoNullUtils.isEmpty(value)) {
                        // Only discount mode is range-checked: "0" and "101" are rejected, while a
                        // price is passed on as typed.
                        if (!isPrice) {
                            if (!NumberUtils.isInt(value)) {
                                AlyToast.show("请输入折扣");
                                return;
                            }
                            int a = Integer.parseInt(value);
                            if (a <= 0 || a > 100) {
                                AlyToast.show("请输入正确的折扣（1-100）");
                                return;
                            }
                        }
                        onConfirmCallback.onConfirm(isPrice, value);
                        // This variant dismisses even if the fragment's state has already been
                        // saved, where plain dismiss would throw.
                        dismissAllowingStateLoss();
                    } else {
                        if (isPrice) {
                            AlyToast.show("请输入价格");
                        } else {
                            AlyToast.show("请输入折扣");
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    /**
     * Any parse or arithmetic failure returns an empty preview, including empty text, non-numeric
     * input and an original price of zero. Example in price mode: 45 against 60 gives 450/60 =
     * 7.50, which becomes "7.5折". Against 40, it gives 11.25, which is above 10 and falls through
     * to "". In discount mode, 85 gives 8.50, which becomes "8.5折". For 100, 10.00 strips to 1E+1,
     * which is why toPlainString is used to get "10".
     */
    private String getValueStr(String realValue) {
        try {
            if (isPrice) {
                BigDecimal value = new BigDecimal(realValue);
                // The typed value is parsed first, so invalid input yields "" even when the
                // original price is missing.
                if (NoNullUtils.isEmpty(oriPrice)) {
                    return "";
                }
                BigDecimal oriPriceDecimal = new BigDecimal(oriPrice);
                value = value.multiply(BigDecimal.TEN);
                value = value.divide(oriPriceDecimal, 2, RoundingMode.HALF_UP);
                if (value.compareTo(new BigDecimal(10)) <= 0) {
                    return value.stripTrailingZeros().toPlainString() + "折";
                }
            } else {
                BigDecimal value1 = new BigDecimal(realValue);
                if (value1.compareTo(new BigDecimal(100)) > 0) {
                    return "";
                }
                value1 = value1.divide(new BigDecimal(10), 2, RoundingMode.HALF_UP);
                return value1.stripTrailingZeros().toPlainString() + "折";
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
