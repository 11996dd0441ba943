/*
 * Callback contract that hands a request's ResultMessage to the caller, with three state
 * constants.
 */
package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;

public interface OnSimpleResult {
	int STATE_SUCCESS=0;
	int STATE_FAIL=1;
	int STATE_CANCEL=2;
	public void  onResult(ResultMessage resultMessage);
}
