/*
 * Singleton that drives an authentication flow. initial checks the AuthData and parses its
 * work_flow JSON into an ordered step list. startAuth and nextStep then launch one activity per
 * step, while step screens store their results into a shared UserData. When the steps run out, a
 * step has no screen, or the user cancels, setError records a code and a message, sets the code as
 * the activity result and finishes. getAuthData, getAuthHash and getAuthExtra build their output
 * once from UserData and cache it until the next initial.
 */
package com.zalnemex.auth.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnemex.auth.sdk.activity.FaceDetectActivity;
import com.zalnemex.auth.sdk.beans.AuthConf;
import com.zalnemex.auth.sdk.beans.AuthData;
import com.zalnemex.auth.sdk.beans.CardInfo;
import com.zalnemex.auth.sdk.beans.UserData;
import com.zalnemex.auth.sdk.beans.WorkInfo;
import com.zalnemex.auth.sdk.utils.CryptoUtil;
import com.zalnemex.face.detect.sdk.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenFactory {
	/**
	 * Only ocr, uin and fld pass initial; the other codes are declared but rejected there.
	 */
	public static final String CODE_OCR = "ocr";
	public static final String CODE_UIN = "uin";
	public static final String CODE_FLD = "fld";
	public static final String CODE_CDC = "cdc";
	public static final String CODE_FIR = "fir";
	public static final String CODE_UAC = "uac";
	public static final String CODE_PRC = "prc";
	
	// ocr attr
	public static final String ATTR_OCR_1 = "1"; // 用户输入
	public static final String ATTR_OCR_2 = "2"; // 系统预备，不用再输入
	// fir attr
	public static final String ATTR_FIR_CARD = "card";// 仅卡文本
	public static final String ATTR_FIR_COPY = "copy";// 仅复印件
	public static final String ATTR_FIR_NONE = "none";// 无
	
	// auth common
	public static final int AUTH_CODE_SUCCESS = 200;
	public static final int AUTH_CODE_CANCEL = 403;
	public static final int AUTH_CODE_NOTFOUND = 404;
	public static final int AUTH_CODE_EXCEPTION = 405;

	// auth for i2trust
	public static final int AUTH_TRUST = 100;
	public static final int AUTH_TRUST_STEP = 1001;

	/**
	 * One eager instance holds all flow state for every caller, and that state persists between
	 * flows until initial resets it.
	 */
	private static AuthenFactory factory = new AuthenFactory();
	
	private AuthConf authConf;
	private AuthData confData;
	private UserData userData;
	
	/**
	 * Index of the next step to launch; getIntent increments it, so the step in progress is
	 * workStep - 1.
	 */
	private int workStep = 0;
	private int errCode = AUTH_CODE_SUCCESS;
	private String errInfo = null;
	
	private String authData = null;
	private String authHash = null;
	private String authExtra = null;
	
	private List<WorkInfo> workInfos = new ArrayList<WorkInfo>();
	
	private AuthenFactory(){
	}
	
	public static AuthenFactory getInstance(){
		return factory;
	}
	
	/**
	 * 获取错误代码
	 */
	public int getErrCode(){
		return errCode;
	}
	
	/**
	 * 获取错误说明
	 */
	public String getErrInfo(){
		return errInfo;
	}
	
	/**
	 * 获取配置参数
	 */
	public AuthConf getAuthConf(){
		return this.authConf;
	}
	
	/**
	 * 获取配置数据
	 */
	public AuthData getConfData(){
		return this.confData;
	}
	
	public void initial(AuthData data) {
		initial(null, data);
	}
	
	/**
	 * 初始化配置
	 * @param conf
	 * @param data
	 */
	public void initial(AuthConf conf, AuthData data) {
		// Checks run in this order; a null or whitespace-only string counts as empty.
		if(data==null)
			throw new AuthenException("authdata is null.");
		
		if(isEmpty(data.getWorkFlow()))
			throw new AuthenException("work_flow of authdata is null.");
		
		if(isEmpty(data.getRandomData()))
			throw new AuthenException("random_data of authdata is null.");
		
		if(isEmpty(data.getStreamData()))
			throw new AuthenException("stream_data of authdata is null.");
		
		// A null conf is replaced by a default AuthConf.
		if(conf==null)
			this.authConf = new AuthConf();
		else
			this.authConf = conf;
		
		this.confData = data;
		
		try {
			// Clearing the cached outputs makes genData rebuild them from the new UserData.
			this.authData = null;
			this.authHash = null;
			this.authExtra = null;
			
			this.userData = new UserData();
			this.workInfos.clear();
			JSONArray arr = new JSONArray(data.getWorkFlow());
			for(int i=0;i<arr.length();i++){
				JSONObject obj = arr.getJSONObject(i);
				// getString throws JSONException when a key is missing, so every entry needs both
				// code and attr; for example
				// [{"code":"ocr","attr":"1"},{"code":"fld","attr":"none"}] gives two steps, while
				// "fir" throws.
				String code = obj.getString("code");
				String attr = obj.getString("attr");
				if(isEmpty(code))
					throw new AuthenException("work_flow:code of authdata is null.");
				
				if(code.equals(CODE_OCR) || code.equals(CODE_UIN) || code.equals(CODE_FLD))
					workInfos.add(new WorkInfo(code,attr));
				else
					throw new AuthenException(String.format("work_flow:code=%s not is valid.",code));
			}
			
		}catch (JSONException e) {
			throw new AuthenException("stream_data of authdata is null.");
		}
		
		// Reached only after the whole flow has parsed.
		userData.setRandomData(data.getRandomData());
		userData.setStreamData(data.getStreamData());
		
	}

	/***
	 * 开始验证
	 * @param activity
	 */
	public void startAuth(Activity activity) {
		startAuth(activity, AUTH_TRUST);
	}

	/***
	 * 开始验证
	 * @param activity
	 * @param requestCode
	 */
	public void startAuth(Activity activity, int requestCode) {
		// Restarting at 0 lets getIntent take the first step, leaving workStep at 1.
		workStep = 0;
		Intent intent = getIntent(activity);
		// setError finishes the calling activity.
		if(intent==null)	setError(activity, AUTH_CODE_NOTFOUND, R.string.fail_i2trust_notpage);
		else	activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 打开下一步
	 * @param activity
	 */
	public void nextStep(Activity activity) {
		// Once every step has been taken, the flow ends with the success code and an empty
		// message.
		if (workStep >= workInfos.size()) {
			setError(activity, AUTH_CODE_SUCCESS, "");
		} else {
			Intent intent = getIntent(activity);
			if (intent == null)	setError(activity, AUTH_CODE_NOTFOUND, R.string.fail_i2trust_notpage);
			else {
				// FORWARD_RESULT sends the next screen's result to whoever started this one for a
				// result, since this activity finishes right away.
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
	
	/**
	 * 用户取消
	 * @param activity
	 */
	public void userCancel(Activity activity){
		setError(activity, AUTH_CODE_CANCEL, R.string.fail_i2trust_cancel);
	}
	
	private void setError(Activity activity, int errCode, int errInfo){
		setError(activity, errCode, activity.getString(errInfo));
	}
	
	private void setError(Activity activity, int errCode, String errInfo){
		this.errCode = errCode;
		this.errInfo = errInfo;
		activity.setResult(errCode);
		activity.finish();
	}

	private Intent getIntent(Context context){
		// Past the last step it returns null. Example: with steps [ocr, fld] and workStep 0, the
		// ocr step is taken and workStep becomes 1, but only fld maps to a screen, so null is
		// returned and the caller reports NOTFOUND.
		if(workInfos!=null && workStep >= 0 && workStep < workInfos.size()){
			WorkInfo info = workInfos.get(workStep++);
			if(info==null)
				return null;
			Intent intent = null;
			if(CODE_FLD.equals(info.getCode()))
				intent = new Intent(context, FaceDetectActivity.class);
			return intent;
		}
		return null;
	}
	
	/**
	 * 当前正在操作的步骤
	 */
	public WorkInfo getCurrentWork(){
		// Example: right after startAuth, workStep is 1, so the current step is index 0.
		int step = workStep - 1;
		
		if(workInfos==null || step < 0 || step >= workInfos.size())
			return null;
		return workInfos.get(step);
	}
	
	/**
	 * 当前工作步骤的标签
	 */
	public String getCurrentWorkAttr(){
		WorkInfo info = getCurrentWork();
		if(info==null)
			return null;
		return info.getAttr();
	}
	
	/***
	 * OCR识别结果，并提供返回值
	 * @param info
	 */
	public void setCardInfo(CardInfo info){
		setCardInfo(info, null, null);
	}
	
	/**
	 * Overwrites every card field, and the one-argument form sets both image paths to null.
	 */
	public void setCardInfo(CardInfo info, String frontPath, String backPath){
		userData.setUserCard(info.getCardCode());
		userData.setUserName(info.getUserName());
		userData.setDateBegin(info.getEffDate());
		userData.setDateEndin(info.getExpDate());
		userData.setCardFront(frontPath);
		userData.setCardBack(backPath);
	}
	
	/***
	 * 人脸识别结果，并提供返回值
	 * @param pict
	 * @param rect
	 */
	public void setFaceInfo(String pict, String rect){
		userData.setPictFace(pict);
		userData.setRectFace(rect);
	}
	
	/**
	 * 第一阶段获取的验证数据
	 */
	public void setFirstIdyzData(String data){
		userData.setIdyzData(data);
	}
	
	/**
	 * 第一阶段获取的验证数据
	 */
	public void setFirstRzmData(String data){
		userData.setRzmData(data);
	}
	
	/**
	 * 第一阶段获取的随机数
	 */
	public String getFirstRandom(){
		return userData.getRandomData();
	}
	
	private byte[] getByte(String str){
		try {
			return str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset only if UTF-8 is rejected.
			return str.getBytes();
		}
	}
	
	/**
	 * 生成数据
	 */
	private void genData(){
		// Built only once per initial, so results set after the first get call do not reach the
		// output.
		if(authData==null){
			String complete = userData.toJsonData();
			String extra = userData.toJsonExtra();
			byte[] dataByte = getByte(complete);
			byte[] extraByte = getByte(extra);
			
			// crypto_data gets flag 0 for the full data and 1 for the extra; the SHA-1 below is
			// taken over the plain JSON text, not the encrypted bytes.
			byte[] dataTmp = CryptoUtil.crypto_data(dataByte, dataByte.length, 0);
			byte[] extrTmp = CryptoUtil.crypto_data(extraByte, extraByte.length, 1);
			
			authData = CryptoUtil.base64(dataTmp);
			authExtra = CryptoUtil.base64(extrTmp);
			authHash = CryptoUtil.getSHA1(complete);
		}
	}
	
	/***
	 * 获取最新生成的验证数据
	 * @return	验证数据
	 */
	public String getAuthData(){
		genData();
		return authData;
	}
	
	/***
	 * 获取最新生成的验证数据的SHA1摘要
	 * @return	摘要
	 */
	public String getAuthHash(){
		genData();
		return authHash;
	}
	
	/***
	 * 获取最新生成的验证数据,用于加密传输给第一阶段
	 * @return	验证数据
	 */
	public String getAuthExtra(){
		genData();
		return authExtra;
	}
	
	private boolean isEmpty(String str){
		return str==null || str.trim().equals("");
	}
	
	/***
	 * 获取当前库版本号
	 */
	public static String getVersion(){
		return "S_T10110";
	}
}
