/*
 * Shows the signed-in user's mobile number, lets the user request a verification code and type it
 * in, then opens WalletUpdatePwFragment with that code. SendCodeHelper handles sending and the
 * countdown. It is built in onCreate so it exists when onCreateView and onDestroyView forward to
 * it. It reports back through startTime, updateTimeCount and endTime, and reads getPhone, getCode
 * and getCodeType from this fragment. The next-step button starts disabled and is checked again
 * each time the code text changes.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.ISendCodeView;
import cn.com.jalmevan.base.SendCodeHelper;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalsatra.R;

public class FindPasswordFragment extends BaseFragment implements
		View.OnClickListener, ISendCodeView {

	private TextView tvCode;
	private Button nextStep;
	private EditText etCode;
	private TextView etPhone;
	private String phone;

	/**
	 * Only afterTextChanged acts: every edit of the code field re-runs the enable check for the
	 * next-step button.
	 */
	private TextWatcher codeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			changeLoginBtnState();
		}
	};

	private SendCodeHelper sendCodeHelper;

	@Override
	protected int getLayoutId() {
		return R.layout.wallet_fragment_findpw;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		tvCode = findViewById(R.id.yanzhengma);
		nextStep = findViewById(R.id.next_step);
		// Stays disabled until the first code edit runs changeLoginBtnState, because the code
		// watcher is the only thing that enables it.
		nextStep.setEnabled(false);
		etCode = findViewById(R.id.code);
		etPhone = findViewById(R.id.phone);
		// getPhoneString also fills the phone field as a side effect, so getPhone returns null
		// until this line has run.
		etPhone.setText(getPhoneString());
		etCode.addTextChangedListener(codeWatcher);
		tvCode.setOnClickListener(this);
		nextStep.setOnClickListener(this);
	}

	@Override
	public void initToolBar() {
		if (topBanner != null) {
			topBanner.setLeft(R.drawable.icon_back, null,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finishFragment();
						}
					});
			topBanner.setCentre(null, "找回密码", null);
		}
	}

	private void changeLoginBtnState() {
		// Both checks must pass. The phone is read from the field set in getPhoneString, not from
		// the on-screen text, so the display spaces never reach validation.
		boolean isCodeValid = InputCheckUtils.checkValid(getCode(), null, 6);
		boolean isPhoneValid = InputCheckUtils.checkValid(getPhone(), null,
				"phone");
		boolean isEnable = isCodeValid && isPhoneValid;
		nextStep.setEnabled(isEnable);
	}

	@Override
	protected String getPageName() {
		return "钱包-找回密码";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendCodeHelper = new SendCodeHelper<>(this);
	}

	@Override
	public void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		sendCodeHelper.onCreateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		sendCodeHelper.onDestoryView();
	}

	@Override
	public void onReciveCode(String code) {
	}

	@Override
	public void startTime() {
		tvCode.setEnabled(false);
	}

	@Override
	public void updateTimeCount(String count) {
		tvCode.setText(count);
	}

	@Override
	public void endTime(boolean isSendVoice) {
		tvCode.setEnabled(true);
		if (isSendVoice) {
			tvCode.setText("语音验证码");
		} else {
			tvCode.setText("获取验证码");
		}
	}

	@Override
	public String getPhone() {
		return phone;
	}

	private String getPhoneString() {
		UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
		if (userBean == null) {
			return null;
		}
		// The raw number is kept in the field even when its length is wrong; only the returned
		// display string becomes null in that case.
		phone = userBean.getMp();
		if (phone == null || phone.length() != 11) {
			return null;
		}
		// The second insert at 8 counts the first space: 12345678901 becomes 123 45678901, then
		// 123 4567 8901.
		StringBuilder stringBuilder = new StringBuilder(phone);
		stringBuilder.insert(3, " ");
		stringBuilder.insert(8, " ");
		return stringBuilder.toString();
	}

	@Override
	public String getCode() {
		return etCode.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.yanzhengma) {
			sendCodeHelper.sendCode();
		} else if (id == R.id.next_step) {
			Bundle bundle = new Bundle();
			bundle.putInt("key-int", 1);
			// Passes the code text as typed, without the trim that getCode applies.
			bundle.putString("key-string", etCode.getText().toString());
			turnNextFragmentNoBack(instance(mActivity,
					WalletUpdatePwFragment.class, bundle));
		}
	}

	@Override
	public int getCodeType() {
		return 11;
	}
}
