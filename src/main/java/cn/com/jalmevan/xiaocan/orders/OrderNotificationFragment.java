/*
 * A screen for sending an order notification by order number. The user types the number with a
 * custom number keyboard and taps send. The request carries the current shop's id and the number;
 * on success a toast appears and the field is cleared, and on failure the server message is
 * toasted. When the "key-boolean" argument is true, onCreate sets isSingleDisplay, and initToolBar
 * then builds a pink title bar with back and today's-orders buttons and restyles the status bar.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentOrderNotificationBinding;
import cn.com.jalmevan.xiaocan.orders.keyboard.MyNumberKeyBoardUtil;

public class OrderNotificationFragment extends BaseBindingFragment {
    FragmentOrderNotificationBinding mBinding;
    /**
     * Stays false unless the arguments set it, in which case the custom title bar is skipped.
     */
    private boolean isSingleDisplay = false;
    MyNumberKeyBoardUtil myNumberKeyBoardUtil;


    @Override
    public void initToolBar() {
        if (isSingleDisplay) {
            setCenter("在线叫号");

            setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setBgColor(getResources().getColor(R.color.app_pink));
            topBanner.setCentreTextColor(Color.WHITE);
            setRight("今日订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toOrderNotifyTodayListFragment(mActivity);
                }
            });
        }
        // The divider is removed in both display modes.
        removeDivider();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSingleDisplay = getArguments().getBoolean("key-boolean");
        }
        if (isSingleDisplay) {
            // Applies the bar style with the same pink used for the title bar.
            BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_notification, container, false);
        return mBinding.getRoot();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvToSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNotify();
            }
        });

        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.edCode.setText("");
            }
        });

        // Shows the clear icon only while the field has text. Clearing the field, by the icon or
        // after a successful send, brings the length to 0 and hides it again.
        mBinding.edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    mBinding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The helper is bound to the keyboard's parent, the keyboard view and the order number
        // field.
        myNumberKeyBoardUtil = new MyNumberKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard, mBinding.edCode);


        mBinding.edCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The helper is created again if it is missing, so a touch always has a keyboard
                // to show.
                if (myNumberKeyBoardUtil == null) {
                    myNumberKeyBoardUtil = new MyNumberKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard, mBinding.edCode);
                }
                myNumberKeyBoardUtil.showKeyboard();
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself.
                return false;
            }
        });

    }


    private void requestNotify() {
        String ordNo = mBinding.edCode.getText().toString().trim();
        // An empty or whitespace-only number shows a toast and sends no request.
        if (NoNullUtils.isEmpty(ordNo)) {
            AlyToast.show("订单编号不能为空哦");
            return;
        }
        // The shop id is turned into a string by concatenation, and the third parameter is passed
        // as null.
        RequestParem param = RequestParemUtils.getTakeoutOrderNotify(UserInfoUtils.getShopBean().getId() + "", ordNo, null);
        IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String bean) throws Exception {
                AlyToast.show("通知成功~");
                // Clearing the field readies it for the next number and, through the text watcher,
                // hides the clear icon.
                mBinding.edCode.setText("");
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures show the server message here.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
