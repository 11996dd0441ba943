/*
 * Screen for checking off dine-in and pickup orders, where staff type a pickup code or phone
 * number, or scan a QR code, to find the orders to verify. Input goes into one edit field through
 * a custom number keyboard that opens when the field is touched. Both the search button and the
 * keyboard's input-complete callback run search(), which trims the input and decides whether it is
 * a phone number or a pickup code. It then opens the order list screen through JumpUtils, passing
 * the input in one argument and null in the other.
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

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckBinding;
import cn.com.jalmevan.xiaocan.orders.keyboard.MyNumberKeyBoardUtil;

/**
 * des   ：堂食/自提订单核销页面
 */
public class ReceiveOrderCheckFragment extends BaseBindingFragment {

    /**
     * Set in initView(LayoutInflater, ViewGroup); every listener attached in initView(Bundle)
     * reads views through it, so it must already be inflated by then.
     */
    FragmentRecevieOrderCheckBinding mBinding;
    /**
     * Created in initView(Bundle); the field's touch listener creates it again if it is null
     * before showing the keyboard.
     */
    MyNumberKeyBoardUtil carKeyBoardUtil;

    @Override
    public void initToolBar() {
        setCenter("堂食/自提订单核销");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        topBanner.setCentreTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar with the same pink as the toolbar background set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned root becomes the fragment's view, and the
        // container adds it.
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.fragment_recevie_order_check, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mBinding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toStarScanQrCodeActivity(mActivity, 1, 0);
            }
        });
        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with an empty sequence, which hides
                // this clear icon again.
                mBinding.edCodePhone.setText("");
            }
        });
        mBinding.edCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character,
                // including spaces that search() would trim away.
                if (s.length() > 0) {
                    mBinding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Ties the keyboard container, the keyboard view and the code/phone field together, so
        // keys typed on the custom keyboard land in the field.
        carKeyBoardUtil = new MyNumberKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard, mBinding.edCodePhone);
        // Finishing input on the keyboard runs the same search() as tapping the search button.
        carKeyBoardUtil.setOnInputCompleteLinstener(new MyNumberKeyBoardUtil.OnInputCompleteLinstener() {
            @Override
            public void onInputComplete() {
                search();
            }
        });
        mBinding.edCodePhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (carKeyBoardUtil == null) {
                    carKeyBoardUtil = new MyNumberKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard, mBinding.edCodePhone);
                }
                carKeyBoardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, such as focus
                // and cursor placement.
                return false;
            }
        });
        mBinding.tvBoardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carKeyBoardUtil.hideKeyboard();
            }
        });
    }

    private void search() {
        String inputString = mBinding.edCodePhone.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and stays on this screen.
        if (NoNullUtils.isEmpty(inputString)) {
            AlyToast.show("查询内容不能为空哦");
            return;
        }
        // Exactly 11 characters starting with "1" counts as a phone number, so "13812345678" goes
        // in the phone slot. "123456" (6 characters) and "23812345678" (11 characters, but not
        // starting with "1") both count as pickup codes.
        if (inputString.length() == 11 && inputString.startsWith("1")) {
            //手机号查询
            JumpUtils.toReceiveOrderCheckListFragment(mActivity, null, inputString);
        } else {
            //取餐码查询
            JumpUtils.toReceiveOrderCheckListFragment(mActivity, inputString, null);
        }

    }
}
