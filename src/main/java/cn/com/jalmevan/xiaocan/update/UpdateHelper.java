/*
 * Fetches the server's update record, saves its Android entry through UpdateUtil and, when that
 * entry's version counts as new, starts the update flow with the same context. BaseHelper.request
 * runs the call with a listener tagged "updateTag".
 */
package cn.com.jalmevan.xiaocan.update;

import android.content.Context;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponseData;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UpdateUtil;

/**
 * 版本升级帮助类
 */
public class UpdateHelper extends BaseHelper {

    public UpdateHelper(BaseFragment baseFragment) {
        super(baseFragment);
    }


    public void loadUpdate(final Context context) {
        request(RequestParemUtils.getUpdate(), new RequestListner<UpdateResponseData>("updateTag", UpdateResponseData.class) {
            @Override
            public boolean onSuccess(UpdateResponseData o) throws Exception {

                // A missing body or a missing Android entry skips both the save and the version
                // check, and the base handler still runs below.
                if (o != null && o.getAndroid() != null) {
                    UpdateResponse updateResponse = o.getAndroid();
                    UpdateUtil.save(context, updateResponse);
                    // The record is saved before the version test, so it is stored even when no
                    // update follows.
                    if (UpdateUtil.isNewVersion(updateResponse.getUpdate_version())) {
                        UpdateUtil.update(context, updateResponse);
                    }
                }
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });

    }
}
