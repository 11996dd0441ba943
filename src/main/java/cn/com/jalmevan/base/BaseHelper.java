/*
 * Carries network and login logic on behalf of a BaseFragment. Requests go through its own
 * NetInterface, and the listener inner classes bind to the owning fragment, not to this helper.
 * The lifecycle hooks are empty except onDettach, and they run only when the owner calls them.
 * Login checks read static flags in Constant.
 */
package cn.com.jalmevan.base;

import android.app.Activity;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;

public class BaseHelper {
    private BaseFragment baseFragment;
    protected NetInterface mNetInterface;

    public BaseHelper(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
        // The interface comes from the factory independently of the fragment's own mNetInterface.
        this.mNetInterface = NetInterfaceFactory.getNetInterface();
    }

    public void onAttach(){

    }

    public void onCreateView(){

    }
    public void onDestoryView(){

    }
    public void onResume(){

    }
    public void pnPause(){

    }

    /**
     * The only hook that does anything: it cancels the pending requests so their callbacks do not
     * reach a fragment that is going away.
     */
    public void onDettach() {
        cancelRequest();
    }

    public void cancelRequest() {
        // Cancels under the fragment's requestTag, the same tag the fragment cancels in its own
        // onDetach, so this also cancels the fragment's requests.
        mNetInterface.cancel(baseFragment.getRequestTag());
    }

    public <T> void request(RequestParem requestParem, RequestListner<T> requestListner) {
        mNetInterface.doRequest(requestParem, requestListner);
    }

    public class LodingTagRequestListner<T> extends BaseLodingTagRequestLisenter<T> {

        public LodingTagRequestListner(Class<T> tClass) {
            super(baseFragment, tClass, false);
        }

        public LodingTagRequestListner(Class<T> tClass, boolean clearDataForNextRequest) {
            super(baseFragment, tClass, clearDataForNextRequest);
        }

        public LodingTagRequestListner(Class<T> tClass, boolean clearDataForNextRequest, boolean isAutoShowSuccessView) {
            super(baseFragment, tClass, clearDataForNextRequest, isAutoShowSuccessView);
        }
    }

    protected class LdingDialogRequestListner<T> extends BaseDialogRequestLisenter<T> {

        public LdingDialogRequestListner(Class<T> tClass, String waitTitle) {
            super(baseFragment, tClass, waitTitle);
        }

        public LdingDialogRequestListner(Class<T> tClass) {
            this(tClass, "正在请求中...");
        }
    }

    public class TagRequestListner<T> extends BaseTagRequestLisenter<T> {

        public TagRequestListner(Class<T> tClass) {
            super(baseFragment, tClass);
        }

        @Override
        public void onEnd(ResultMessage message) {
            super.onEnd(message);
            LogUtils.d(message.toString());
        }
    }
    public boolean checkLogin(){
        if (isLogin()) {
            return true;
        }
        return false;
    }

    public static boolean isLogin(){
        // Reads a static flag, so the answer is the same for every helper and fragment.
        return Constant.isLogin;
    }

    public static boolean isMineUser(String uid) {
        // False when logged out or when uid is null; equals is called on uid, so a null
        // Constant.userId also gives false.
        return isLogin() && uid != null && uid.equals(Constant.userId);
    }

    public static boolean checkLogin(Activity a) {
        if (isLogin()) {
            return true;
        }
        return false;
    }
}
