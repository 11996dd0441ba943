/*
 * Shows a bottom-anchored dialog where the user sets a per-order purchase limit and a stock limit
 * for one SKU. In multi mode it also takes a special price or a discount percentage. newInstance
 * packs the arguments into a Bundle, onCreate reads them back, and onCreateView wires the
 * listeners and pre-selects the radio buttons from the SKU's current values. The confirm button
 * checks the inputs in a fixed order and hands every value to OnConfirmCallback as a string, with
 * "9999" meaning unlimited. The callback must be set with setOnConfirmCallback, or confirm does
 * nothing.
 */
package cn.com.jalmevan.xiaocan.promotion;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CustomSetingLimitDialogFragment extends DialogFragment {

    private ImageView mCancelIV;//取消按钮
    private ChooseSkuBean skuBean;//选中的sku信息
    private TextView mRMBTV;

    private RadioButton rbOrderXiangou;//订单限购相否
    private RadioButton rbOrderBuxiangou;
    private RadioButton rbStockXiangou; //商品库存相否
    private RadioButton rbStockBuxiangou;
    private RadioGroup rgOrderLimit; //订单限购rg
    private RadioGroup rgStock;//商品库存rg
    private TextView orderLimitET;//订单限购 输入数量
    private TextView stockLimitET;//商品库存 输入数量

    private LinearLayout orderLimitLayout;//订单限购 输入数量
    private LinearLayout stockLimitLayout;//商品库存 输入数量

    private TextView mConfirmTV;  //提交
    private LinearLayout priceLayout;
    private ClearableMoneyEditText priceET;  //输入价格
    private View priceDivider;
    private TextView reductionValueTV;

    /**
     * When true, the price row is shown, its value is checked on confirm and passed as the price;
     * when false, the price is passed as null.
     */
    private boolean isMuti = false;
    /**
     * A value of 1 means special-price mode (￥ unit, no conversion label); any other value means
     * discount mode (% unit, live "合X折" label, integer 1–100 check).
     */
    private int disountMode = 0;

    private TakeoutPromotionConfigBean configBean;

    /**
     * The arguments travel in the Bundle so they survive the fragment being recreated; the keys
     * here must match the ones read in onCreate.
     */
    public static CustomSetingLimitDialogFragment newInstance(boolean isMuti, int discountMode, ChooseSkuBean bean, TakeoutPromotionConfigBean configBean) {

        CustomSetingLimitDialogFragment fragment = new CustomSetingLimitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isMuti);
        bundle.putInt("key-int", discountMode);
        bundle.putParcelable("key-bean", bean);
        bundle.putSerializable("key-source", configBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: single mode, discount mode 0 and null
        // beans, so the SKU pre-fill and the help dialogs are skipped.
        Bundle args = getArguments();
        if (null != args) {
            isMuti = args.getBoolean("key-boolean");
            disountMode = args.getInt("key-int");
            skuBean = args.getParcelable("key-bean");
            configBean = (TakeoutPromotionConfigBean) args.getSerializable("key-source");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, after the dialog exists: it sits at the bottom, spans
        // the full width and has a transparent background so only the inflated layout shows.
        // getDialog() is only non-null when the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar has to be removed before the dialog's content is set, which is why this
        // runs here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_fragment_setting_limit, container, false);
        mCancelIV = view.findViewById(R.id.iv_close);
        mRMBTV = view.findViewById(R.id.tvRMB);
        rgOrderLimit = view.findViewById(R.id.rg_orderLimit);
        rgStock = view.findViewById(R.id.rg_stock);
        rbOrderBuxiangou = view.findViewById(R.id.rb_orderLimit_buxian);
        rbOrderXiangou = view.findViewById(R.id.rb_orderLimit_xiangou);

        rbStockBuxiangou = view.findViewById(R.id.rb_stock_buxiangou);
        rbStockXiangou = view.findViewById(R.id.rb_stock_xiangou);

        orderLimitLayout = view.findViewById(R.id.layout_order_limit);
        orderLimitET = view.findViewById(R.id.et_order_limit);
        stockLimitLayout = view.findViewById(R.id.layout_stock_limit);
        stockLimitET = view.findViewById(R.id.et_stock_limit);
        mConfirmTV = view.findViewById(R.id.tv_confirm);

        priceLayout = view.findViewById(R.id.layout_price);
        priceET = view.findViewById(R.id.etValue);
        priceDivider = view.findViewById(R.id.divier_01);
        reductionValueTV = view.findViewById(R.id.reductionValueTV);
        priceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label only updates in discount mode. For example, typing "85" shows "合8.5折",
                // and anything non-numeric or above 100 clears the label.
                if (disountMode == 0) {
                    reductionValueTV.setText(getValueStr(editable.toString()) );
                }
            }
        });

        view.findViewById(R.id.tv_label_per_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != configBean) {
                    showHelpDialog(configBean.getGoods_num_per_order_help());
                }
            }
        });

        view.findViewById(R.id.tv_label_per_stock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != configBean) {
                    showHelpDialog(configBean.getStock_help());
                }
            }
        });

        // Each group only toggles whether its quantity row is visible; the typed number is kept
        // and is ignored on confirm while the unlimited option is checked.
        rgOrderLimit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbOrderBuxiangou.isChecked()) {
                    orderLimitLayout.setVisibility(View.GONE);
                } else {
                    orderLimitLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        rgStock.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbStockBuxiangou.isChecked()) {
                    stockLimitLayout.setVisibility(View.GONE);
                } else {
                    stockLimitLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        mCancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping confirm neither validates nor dismisses, so the
                // dialog stays open.
                if (null != onConfirmCallback) {
                    String value = priceET.getText().toString().trim();
                    // The checks run in this order: order limit, then stock limit, then price. The
                    // first failure shows a toast and returns, which leaves the dialog open with
                    // its input intact.
                    if (rbOrderXiangou.isChecked()) {
                        if (!NumberUtils.isInt(orderLimitET.getText().toString().trim())) {
                            AlyToast.show("请输入正确的限购数量");
                            return;
                        }
                        // parseInt runs only after the isInt check has passed; 0 and negative
                        // numbers are still rejected here.
                        if (Integer.parseInt(orderLimitET.getText().toString().trim()) <= 0) {
                            AlyToast.show("限购数量不能小于1");
                            return;
                        }
                    }
                    if (rbStockXiangou.isChecked()) {
                        // The stock limit reuses the same toast texts as the order limit.
                        if (!NumberUtils.isInt(stockLimitET.getText().toString().trim())) {
                            AlyToast.show("请输入正确的限购数量");
                            return;
                        }
                        if (Integer.parseInt(stockLimitET.getText().toString().trim()) <= 0) {
                            AlyToast.show("限购数量不能小于1");
                            return;
                        }
                    }
                    if (isMuti) {
                        if (NoNullUtils.isEmpty(value)) {
                            if (disountMode == 1) {
                                AlyToast.show("请输入价格");
                            } else {
                                AlyToast.show("请输入折扣");
                            }
                            return;
                        }

                        // Only discount mode requires an integer from 1 to 100, so "0" and "101"
                        // are rejected. In special-price mode the only check is that the field is
                        // not empty, and the text is passed on unparsed.
                        if (disountMode != 1) {
                            if (!NumberUtils.isInt(value)) {
                                AlyToast.show("请输入折扣");
                                return;
                            } else {
                                int tempValue = Integer.parseInt(value);
                                if (tempValue <= 0 || tempValue > 100) {
                                    AlyToast.show("请输入正确的折扣（1-100）");
                                    return;
                                }
                            }

                        }

                        // The des argument is always null. A group left on its unlimited option
                        // sends "9999" instead of whatever is typed in its row.
                        onConfirmCallback.onConfirm(isMuti,
                                disountMode,
                                null,
                                value,
                                (rbOrderBuxiangou.isChecked()) ? "9999" : orderLimitET.getText().toString().trim(),
                                (rbStockBuxiangou.isChecked()) ? "9999" : stockLimitET.getText().toString().trim());
                        // dismissAllowingStateLoss closes the dialog even if the host has already
                        // saved its state, where dismiss() would throw.
                        dismissAllowingStateLoss();
                    } else {
                        // Outside multi mode the price row is hidden, so null is passed for the
                        // price and only the two limits carry data.
                        onConfirmCallback.onConfirm(isMuti,
                                disountMode,
                                null,
                                null,
                                (rbOrderBuxiangou.isChecked()) ? "9999" : orderLimitET.getText().toString().trim(),
                                (rbStockBuxiangou.isChecked()) ? "9999" : stockLimitET.getText().toString().trim());
                        dismissAllowingStateLoss();
                    }

                }
            }
        });


        if (disountMode == 1) {//特价
            mRMBTV.setText("￥");
            priceET.setHint("请输入特价");
            reductionValueTV.setVisibility(View.GONE);
        } else {
            mRMBTV.setText("%");
            priceET.setHint("请输入折扣");
            reductionValueTV.setVisibility(View.VISIBLE);
        }
        // Multi mode starts both groups on unlimited and hides their rows; the SKU block below
        // runs afterwards and can override this.
        if (isMuti) {
            priceDivider.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            rbOrderBuxiangou.setChecked(true);
            rbStockBuxiangou.setChecked(true);
            orderLimitLayout.setVisibility(View.GONE);
            stockLimitLayout.setVisibility(View.GONE);
        } else {
            priceDivider.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        }

        // A limit of 9999 or more counts as unlimited. For example, a numPerOrder of 5 checks the
        // limited button, fills "5" into the field and shows that row.
        if (null != skuBean) {
            if (skuBean.getNumPerOrder() >= 9999) {
                rbOrderBuxiangou.setChecked(true);
                orderLimitLayout.setVisibility(View.GONE);
            } else {
                rbOrderXiangou.setChecked(true);
                orderLimitET.setText("" + skuBean.getNumPerOrder());
                orderLimitLayout.setVisibility(View.VISIBLE);
            }

            if (skuBean.getStock() >= 9999) {
                rbStockBuxiangou.setChecked(true);
                stockLimitLayout.setVisibility(View.GONE);
            } else {
                rbStockXiangou.setChecked(true);
                stockLimitET.setText("" + skuBean.getStock());
                stockLimitLayout.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Package-private and null until setOnConfirmCallback is called; the confirm handler checks it
     * for null.
     */
    OnConfirmCallback onConfirmCallback;

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public interface OnConfirmCallback {
        /**
         * Receives the dialog's mode flags back unchanged, together with the price text (or null)
         * and both limits as strings, where "9999" means unlimited.
         */
        void onConfirm(boolean isMuti, int discountMode, String des, String price, String maxLimitNumPerOrder, String stock);
    }

    //显示帮助对话框
    private void showHelpDialog(String value) {
        // Shows the help text with a single "知道了" button; both listener methods are empty, so
        // closing the hint triggers nothing else here.
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"),
                getActivity(), "知道了", null,
                "", value.toString(), new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void clickSure(Object o) {

                    }
                });
    }

    /**
     * Parses the input as a BigDecimal, returns an empty string when it is above 100 or cannot be
     * parsed, and otherwise divides by 10 rounded HALF_UP to two places with trailing zeros
     * stripped. For example, "90" becomes 9.00, then "9", giving "合9折", and "100" gives "合10折".
     */
    private String getValueStr(String editable) {
        try {
            BigDecimal bigDecimal = new BigDecimal(editable);
            if (bigDecimal.compareTo(new BigDecimal(100)) > 0) {
                return "";
            }
            return "合" + bigDecimal.divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "折";
        } catch (Exception e) {
            return "";
        }

    }
}
