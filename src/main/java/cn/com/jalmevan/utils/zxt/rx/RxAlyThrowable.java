/*
 * Throwable that carries a ResultMessage; when none is set, getAlyMsg stores and returns a -10007
 * "unknown error" message instead of null.
 */
package cn.com.jalmevan.utils.zxt.rx;

import cn.com.jalmevan.net.ResultMessage;

public class RxAlyThrowable extends Throwable {
    private ResultMessage mAlyMsg;

    public RxAlyThrowable(ResultMessage alyMsg) {
        mAlyMsg = alyMsg;
    }

    public ResultMessage getAlyMsg() {
        if (null == mAlyMsg) {
            mAlyMsg = new ResultMessage(-10007, "未知错误");
        }
        return mAlyMsg;
    }

    public RxAlyThrowable setAlyMsg(ResultMessage alyMsg) {
        mAlyMsg = alyMsg;
        return this;
    }
}
