/*
 * A dialog for editing one add-on option: its name, its price and whether it is for sale. The view
 * is built once in the constructor. setData supplies the option and the callback, and show() fills
 * the fields from that option and attaches the commit handler, so setData must come before show.
 * On commit, the same option object is changed in place and handed to OnCommit; the dialog does
 * not dismiss itself.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.GoodsAttributeTypeBean;

import java.math.BigDecimal;

/**
 * 修改加料选项弹窗
 */
public class ModifyFeedingDialog extends Dialog {

    private EditText optionNameET;

    private RadioGroup statusRG;

    private RadioButton canRB;
    private RadioButton noRB;
    private EditText priceET;
    private TextView commitTV;
    private GoodsAttributeTypeBean.AttributeBean bean;
    private OnCallBackListener onCallBackListener;

    public ModifyFeedingDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context mContext) {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_goods_add_feeding, null);

        optionNameET = (EditText) contentView.findViewById(R.id.et_option_name);
        priceET = (EditText) contentView.findViewById(R.id.et_option_price);
        statusRG = (RadioGroup) contentView.findViewById(R.id.rg_choose_type);
        canRB = (RadioButton) contentView.findViewById(R.id.rb_can);
        noRB = (RadioButton) contentView.findViewById(R.id.rb_no);
        commitTV = (TextView) contentView.findViewById(R.id.commitTV);
        cancelTV = (TextView) contentView.findViewById(R.id.cancelTV);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // requestFeature must run before setContentView, because Android rejects window features
        // once content is added. The transparent background lets the layout's own shape show.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();

        getWindow().setAttributes(p);
    }

    private TextView cancelTV;

    /**
     * 初始化内容视图 通过获取的数据进行展示内容
     */
    private void bindLayout() {
        // With no option set, the fields keep whatever they last held and only the commit handler
        // is attached.
        if (bean != null) {
            //选项名称
            optionNameET.setText(bean.getName());
            //价格
            if (bean.getSalePrice() != null) {
                priceET.setText(bean.getSalePrice().toPlainString());
            } else {
                priceET.setText("");
            }
            //是否可售
            if (bean.getSaleStatus() == 1) {
                canRB.setChecked(true);
            } else {
                noRB.setChecked(true);
            }

        }
        /**
         * 完成按钮监听事件
         */

        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    //检查选项名必须填写
                    if (NoNullUtils.isEmpty(optionNameET.getText().toString().trim())) {
                        AlyToast.showWarningToast("选项名称为必填项");
                        return;
                    }
                    bean.setName(optionNameET.getText().toString().trim());
                    //如果价格字段没有填写，则自动填写为0；否则按填写的价格解析
                    if (NoNullUtils.isEmpty(priceET.getText().toString().trim())) {
                        // A blank price becomes zero. A non-numeric price makes BigDecimal throw
                        // NumberFormatException, which is caught below. By then the name is
                        // already written to the option, but the price and status keep their old
                        // values and OnCommit is not called.
                        bean.setSalePrice(BigDecimal.ZERO);
                    } else {
                        bean.setSalePrice(new BigDecimal(priceET.getText().toString()));
                    }
                    // The status follows the radio buttons: 1 when the for-sale button is checked,
                    // else 0.
                    bean.setSaleStatus(canRB.isChecked() ? 1 : 0);

                    if (onCallBackListener != null) {
                        onCallBackListener.OnCommit(bean);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void show() {
        bindLayout();
        super.show();
    }

    public ModifyFeedingDialog setData(GoodsAttributeTypeBean.AttributeBean bean,
                                       OnCallBackListener listener) {
        this.bean = bean;
        this.onCallBackListener = listener;
        return this;
    }

    public interface OnCallBackListener {
        void OnCommit(GoodsAttributeTypeBean.AttributeBean bean);
    }
}
