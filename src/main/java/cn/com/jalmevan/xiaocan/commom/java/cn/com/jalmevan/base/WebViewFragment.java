/*
 * Shows a web page inside BaseWebPullDownFragment. It takes its address, title, title-bar flag and
 * pull-down flag from the argument bundle under key-url, key-title, key-int and key-boolean.
 * getUrl does more than return the address: it reloads url and canPullDown from the bundle, so
 * getPullDownEnable, initToolBar and the back button all see the values last stored there.
 * initToolBar puts a back icon and a close icon on the left of the top banner and sets the centre
 * title. It removes the banner and divider when key-int is 1, which newInstance always sets.
 * setRefreshByUser writes its flag back into the arguments so that later getUrl calls keep it.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstWebViewUtils;

import java.net.URLDecoder;

public class WebViewFragment  extends BaseWebPullDownFragment {
    /**
     * Decoded value of key-url, refreshed on every getUrl call; the back button compares the web
     * view's current address against it to decide between closing and going back.
     */
    private String url;
    private String title;
    private TextView cartNum;
    /**
     * key-int
     * 用于标记创建webview时是否隐藏标题栏，
     * 0：显示标题（默认）；
     * 1 ：隐藏标题栏
     */
    private int isShowTitle = 0;

    private boolean canPullDown = true;

    /**
     * Stores the address as given, since getUrl URL-decodes it later, and puts 1 under key-int so
     * initToolBar removes the banner and divider. key-title and key-boolean are left out, so the
     * title falls back to "" and pull-down to true.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment=new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-url",url);
        bundle.putInt("key-int",1);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected String getUrl() {
        // Called again from getPullDownEnable and initToolBar, so url and canPullDown are re-read
        // from the bundle on every call. setRefreshByUser stores its value in the bundle as well.
        if (bundle != null) {
            url = bundle.getString("key-url");
            canPullDown = bundle.getBoolean("key-boolean",true);
            if (url != null) {
                // URLDecoder turns %XX sequences and '+' into characters, for example "a%3Fb"
                // becomes "a?b".
                url = URLDecoder.decode(url);
            }
        }
        LogUtils.d("web","url : "+url);
        return url;
    }

    @Override
    protected boolean getPullDownEnable() {
        // One hard-coded address has pull-down disabled whatever key-boolean says. Every other
        // address returns canPullDown, which the getUrl call in this condition has just reloaded
        // from the bundle.
        if ("http://a44I2R3A.scene.eqxiu.cn/s/a44I2R3A".equals(getUrl())) {
            return false;
        }

        return canPullDown;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        if (topBanner != null) {
            //增加左右两个按钮
            LinearLayout layout =new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView iv1 = new ImageView(getActivity());
            ImageView iv2 = new ImageView(getActivity());
            // 5dp converted to pixels: the back icon gets 0 on the left and 5dp on the other
            // sides, and the close icon gets 15dp on the left to space the two apart.
            int padding = DisplayUtils.dip2px(5.0F);
            iv1.setPadding(0, padding, padding, padding);
            iv2.setPadding(padding*3, padding, padding, padding);
            layout.addView(iv1);
            layout.addView(iv2);
            iv1.setImageResource(R.drawable.icon_back_white);
            iv2.setImageResource(R.drawable.icon_cancel_white);
            topBanner.addToLeft(layout);

            //第一个按钮作为返回用
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView != null) {
                        boolean isF=false;
                        if(url!=null){
                            String urlTemp=url;
                            String webUrl=webView.getUrl();
                            //如果链接相同亦或是带有/得相同链接重定向了
                            if(urlTemp.equals(webUrl)||(webUrl!=null&&webUrl.length()==urlTemp.length()+1&&webUrl.endsWith("/"))){
                                isF=true;
                            }
                        }

                        if(isF){
                            finishAll();
                        }else{
                            // Not on the starting page: onSwitchExecute runs first with the fixed
                            // code 900006 on the inner WebView, and then the view steps back only
                            // if it has history; with no history nothing more happens.
                            CstWebViewUtils.onSwitchExecute(getActivity(), webView.getWebView(),
                                    Integer.valueOf("900006"), null);

                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }

                    }
                }
            });

            //第二个按钮作为退出作用
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            // key-int defaults to 0 here, so a fragment built without newInstance keeps its banner
            // unless the caller puts 1; a missing key-title gives "".
            if (bundle != null) {
                title = bundle.getString("key-title", "");
                isShowTitle = bundle.getInt("key-int", 0);
                if (title != null) {
                    title = URLDecoder.decode(title);
                }
            }
            // This local url shadows the field, but getUrl also refreshes the field, which the
            // back button reads later.
            String url = getUrl();
            // Any address containing Openplatform gets one fixed title that replaces key-title.
            if (!TextUtils.isEmpty(url) && url.contains("Openplatform")) {
                //开放平台页面统一标题
                title = "俺来也安全登录";
            }

            topBanner.setCentre(null, title,null);
            // Only the value 1 hides the bar, and the centre title is still set before removal.
            if (isShowTitle == 1) {
                removeTopbanner();
                removeDivider();
            }
        }
    }



    /**
     * Updates the field at once and the key-boolean argument so that later getUrl calls do not
     * reset it. The refresh layout itself is toggled only when it exists and the web view is not
     * loading.
     */
    public void setRefreshByUser(boolean enable) {
        this.canPullDown = enable;
        // getArguments, not bundle: bundle is set only in initView, after which getUrl re-reads it.
        if (getArguments() != null) {
            getArguments().putBoolean("key-boolean", enable);
        }

        if (refreshLayout != null && !webView.isLoading()) {
            refreshLayout.setEnabled(enable);
        }

    }

    /**
     * Returns null until initToolBar has set title, which happens only when topBanner is not null.
     */
    @Override
    protected String getPageName() {

        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
