/*
 * Shows the app version and lets the user start a download of a newer build. Every onResume
 * reloads the locally stored update info into updateResponse. The new-version block is shown only
 * when that info exists and its version counts as newer. The update button reads the same field
 * when clicked, and a separate row opens a fixed page in the in-app web view.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.AppUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UpdateUtil;
import cn.com.jalmevan.xiaocan.update.UpdateService;

public class AboutFragment extends BaseFragment {


    private TextView mAPPNameTV;
    private TextView mAPPVersionTV;
    private LinearLayout mNewVersionLayout;
    private TextView mNewVersionHintTV;
    private TextView mUpdateTV;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("软件信息");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAPPNameTV = (TextView) findViewById(R.id.tv_app_name);
        mAPPVersionTV = (TextView) findViewById(R.id.tv_app_version);
        mNewVersionLayout = (LinearLayout) findViewById(R.id.layout_new_version);
        mNewVersionHintTV = (TextView) findViewById(R.id.tv_new_version_hint);
        mUpdateTV = (TextView) findViewById(R.id.tv_update);

        mAPPVersionTV.setText("版本号：" + AppUtils.getVersionName());
        NoNullUtils.setOnClickListener(mUpdateTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateResponse is set in onResume, which runs after initView, so a click sees
                // the info loaded on the latest resume. With no stored info the click does
                // nothing.
                if(updateResponse != null){
                    Intent updateIntent = new Intent(getContext(), UpdateService.class);
                    // The download address is handed to UpdateService under the "url" extra key.
                    updateIntent.putExtra("url", updateResponse.getApk_url());
                    getActivity().startService(updateIntent);
                }
            }
        });
        findViewById(R.id.about_fragment_beian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "APP备案");
            }
        });
    }
    /**
     * Shared between onResume, which refreshes it, and the update click listener. It is null when
     * nothing is stored locally.
     */
    private UpdateResponse updateResponse;
    @Override
    public void onResume() {
        super.onResume();
        updateResponse = UpdateUtil.getLocalUpdateBean();
        if (updateResponse != null) {
            // Visibility is set in every branch, so a block shown on an earlier resume is hidden
            // again once the stored info is gone or no longer newer.
            if (UpdateUtil.isNewVersion(updateResponse.getUpdate_version())) {
                NoNullUtils.setVisible(mNewVersionLayout, true);
            } else {
                NoNullUtils.setVisible(mNewVersionLayout, false);
            }
        } else {
            NoNullUtils.setVisible(mNewVersionLayout, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }
}
