/*
 * Unwraps a server response envelope for an RxJava chain. apply returns the inner data when the
 * flag equals NetworkConfig.SUCCESS_FLAG, and otherwise throws ResultException, so failures travel
 * down the stream's error path.
 */
package cn.com.jalmevan.retrofit.removewrapper.bendan;

import cn.com.jalmevan.retrofit.NetworkConfig;
import cn.com.jalmevan.retrofit.ResultException;
import cn.com.jalmevan.retrofit.wrapper.BaseBean;

import io.reactivex.functions.Function;

public class RxRemoveWrapperFunc<T> implements Function<BaseBean<T>, T> {

    /**
     * Error code used only for a null envelope; it stays null when the no-argument constructor is
     * used.
     */
    private String mCstErrorCode;

    public RxRemoveWrapperFunc() {

    }

    public RxRemoveWrapperFunc(String cstErrorCode) {
        mCstErrorCode = cstErrorCode;
    }

    @Override
    public T apply(BaseBean<T> result) throws Exception {
        // 如果服务器返回的result为空，抛出异常
        if (result == null) {
            throw new ResultException(mCstErrorCode, "服务器未知错误");
        }
        // 如果标志位不是成功标志，抛出服务器返回的原始的错误码和错误信息
        if (!NetworkConfig.SUCCESS_FLAG.equals(result.getFlag())) {
            throw new ResultException(result.getFlag(), result.getMessage());
        }
        // 如果没异常，去掉BaseBean这个外层，把里面的实体类取出来
        return result.getData();
    }
}
