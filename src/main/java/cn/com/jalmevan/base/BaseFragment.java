/*
 * Base class for fragments hosted by a BaseActivity, which supplies the shared top banner,
 * divider, navigation and result handling. onAttach stores the activity, child fragment manager,
 * network interface and inflater, and the other methods assume that has run. The final
 * onCreateView inflates the layout once, keeps it in cacheView and reuses it on later view
 * creations. It then calls onCreateView(Bundle), which resets the toolbar. Network requests use
 * this fragment's random requestTag, and onDetach cancels them, clears handler work and dismisses
 * the wait dialog. Results, permission results and new intents are passed on to child fragments.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultCode;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalsatra.R;

import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.UUID;

public abstract class BaseFragment extends Fragment implements BaseFragmengInterface, Key, ResultCode, IBaseView, IBeanTypes, IFileName {
    private static final String TAG = "BaseFragment";
    /**
     * Created lazily by showWaitDialog or getCstWaitDialog and reused after that, so one dialog
     * instance serves every wait message of this fragment.
     */
    private CstWaitDialog cstWaitDialog;
    protected BaseActivity mActivity;
    protected LayoutInflater mInflater;
    /**
     * Posted work is dropped in onDetach through removeCallbacksAndMessages(null), so a delayed
     * runnable never runs after detach.
     */
    protected Handler mHandler = new Handler();
    /**
     * A random UUID per fragment instance, returned by getRequestTag; onDetach cancels every
     * request made under it, so two fragments never cancel each other's calls.
     */
    protected String requestTag = UUID.randomUUID().toString();
    protected NetInterface mNetInterface;
    /**
     * The root view kept across onDestroyView when needCache is true; findViewById searches only
     * this view, so it returns null before the first inflate.
     */
    protected View cacheView;
    /**
     * Fetched from the host activity on each fresh inflate, together with divider; it stays null
     * when the activity has no banner, and the banner setters then do nothing.
     */
    protected CstTopBanner topBanner;
    private View divider;
    protected FragmentManager mFragmentManager;
    protected Bundle bundle;
    protected boolean haveSuccessData;

    @Override
    public Activity getBaseActivity() {
        return mActivity;
    }

    /**
     * Rebinds one visible row in place without a full notifyDataSetChanged. Example: position 5
     * with one header view and first visible position 3 gives mPosition 6 and child index 3, so
     * getView refills the existing child 3. A row scrolled off screen has no child, getChildAt
     * returns null, and the row is skipped.
     */
    protected void updateSingleRow(int position, ListView listView, BaseListAdapter adapter) {
        if (adapter == null || listView == null) {
            return;
        }
        int oCount = listView.getCount();
        int mPosition = position + listView.getHeaderViewsCount();
        int index = mPosition - listView.getFirstVisiblePosition();
        if (oCount > index && listView.getChildAt(index) != null) {
            adapter.getView(position, listView.getChildAt(index), listView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof test also rejects null, so any host that is not a BaseActivity fails
        // right away instead of later on a cast.
        if (context == null || !(context instanceof BaseActivity)) {
            throw new RuntimeException("BaseFragment必须与BaseActivity配合使用");
        }
        this.mActivity = (BaseActivity) context;
        // Every replace, add, hide, show, attach and detach helper below uses this child manager,
        // so none of them may be called before onAttach.
        mFragmentManager = getChildFragmentManager();
        this.mNetInterface = NetInterfaceFactory.getNetInterface();
        mInflater = LayoutInflater.from(mActivity);
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without arguments, so subclasses must check it before
        // reading.
        bundle = getArguments();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onCreate");
    }

    // 每次返回视图时调用，用于初始化标题栏
    public void onCreateView(Bundle savedInstaceState) {
        initToolBar();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onCreateView");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPause: onPageStart here and onPageEnd there, under the
        // same name. The default getPageName returns null, so nothing is recorded until a subclass
        // supplies a name.
        if (isCountFragment()) {
            String pageName = getPageName();
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onPageStart(pageName);
            }
        }
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isCountFragment()) {
            String pageName = getPageName();
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onPageEnd(pageName);
            }
        }
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown order: the dialog is closed first, then pending requests under requestTag are
        // cancelled, then all queued handler messages are removed, so no callback can reach a
        // detached fragment.
        dismissWaitDialog();
        mNetInterface.cancel(requestTag);
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.d(TAG, getClass().getSimpleName() + ":" + "----------onDetach");
    }

    /**
     * The last two click times on the top banner, oldest first; onDoubleClick shifts them to
     * detect two clicks close together.
     */
    long[] mHits = new long[2];

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view may still sit in its former container, and a view that has a
        // parent cannot be added again, so it is removed first. initView is not called again, so
        // each cached view runs setup only once.
        if(cacheView!=null && needCache()){
            ViewGroup parent= (ViewGroup) cacheView.getParent();
            if(parent!=null){
                parent.removeView(cacheView);
            }
        }else {
            // Fresh path, taken on the first creation or on every creation when needCache is
            // false; banner setup and initView run again each time.
            topBanner = mActivity.getCstTopBanner();
            divider = mActivity.getDivider();
            initTopBanner();
            // May be null when getLayoutId returns 0, and then findViewById returns null for every
            // id.
            cacheView = initView(inflater, container);
            initView(savedInstanceState);
        }
        // Runs in both paths after cacheView is set, so the toolbar is reset every time the view
        // comes back, even from the cache.
        onCreateView(savedInstanceState);
        return cacheView;
    }

    /**
     * Every tap on the banner layout goes to onDoubleClick, which decides whether two taps count
     * as a double click.
     */
    private void initTopBanner() {
        if (topBanner != null && topBanner.getLayout() != null) {
            topBanner.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoubleClick();
                }
            });
        }
    }

    /**
     * Sliding-window double-click check over mHits; after a hit the window is not cleared, so
     * three quick taps can fire onTopBannerDoubleClick twice.
     */
    public void onDoubleClick() {
        /**
         * 实现双击方法
         */
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at 1000 and 1300 ms give mHits [1000, 1300]; 1000 >= 1300 - 400 = 900, so
        // it fires. A third tap at 1900 gives [1300, 1900] and 1300 < 1500, so it does not.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 400)) {
            onTopBannerDoubleClick();
        }
    }

    public void onRestart() {

    }

    /**
     * Default null turns off the page tracking in onResume and onPause even when isCountFragment
     * is true.
     */
    protected String getPageName() {
        return null;
    }

    protected boolean isCountFragment() {
        return true;
    }

    /**
     * Returning false makes every onCreateView inflate a new root and run initView(Bundle) again.
     */
    protected boolean needCache() {
        return true;
    }

    /**
     * A layout id of 0 means no view. attachToRoot is false because the fragment manager adds the
     * returned view to the container.
     */
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        if (getLayoutId() == 0) {
            return null;
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    public void onBackPressed() {
    }

    /**
     * 这里作为一个{@link Fragment}的初始化方法
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Shows the banner and clears the centre text's drawables and click listener set up earlier,
     * so a subclass sets its own title state after this call.
     */
    public void initToolBar() {
        if (needToolBar()) {
            if (topBanner != null) {
                topBanner.setVisibility(View.VISIBLE);
                topBanner.getCentreText().setCompoundDrawables(null, null, null, null);
                topBanner.getCentreText().setOnClickListener(null);
            }
        }
        LogUtils.d(TAG, "initToolBar:-----" + topBanner);
    }

    protected boolean needToolBar() {
        return true;
    }

    /**
     * The host activity performs the replacement with back-stack support; the overload without a
     * tag uses this fragment's class simple name as the tag.
     */
    public final void turnNextFragment(BaseFragment fragment, String tag) {
        mActivity.replaceCanBack(fragment, tag);
    }

    public final void turnNextFragment(BaseFragment fragment) {
        mActivity.replaceCanBack(fragment, this.getClass().getSimpleName());
    }


    public final void turnNextFragmentNoBack(BaseFragment fragment) {
        mActivity.replace(fragment);
    }

    /**
     * Leaves through the activity's own back handling, so whatever that does for the fragment
     * stack applies here too.
     */
    public final void finishFragment() {
        mActivity.onBackPressed();
    }

    /**
     * The result is stored on the activity before going back, so it is in place when the activity
     * handles the back press.
     */
    public final void finishFragmentWithResult() {
        setFragmentBackResult(Activity.RESULT_OK);
        mActivity.onBackPressed();
    }

    public final void finishFragmentWithResult(Bundle bundle) {
        setFragmentBackResult(Activity.RESULT_OK, bundle);
        mActivity.onBackPressed();
    }

    /**
     * Finishes the whole host activity with its transition, then applies the left_in / right_out
     * animation pair.
     */
    public final void finishAll() {
        mActivity.supportFinishAfterTransition();
        mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public final void finishAllWithResult(int resultCode, Intent intent) {
        mActivity.setResult(resultCode, intent);
        finishAll();
    }

    public final void finishAllWithResult(int resultCode) {
        this.finishAllWithResult(resultCode, null);
    }

    /**
     * The bundle goes into a fresh Intent as extras, and the activity is finished with RESULT_OK.
     */
    public final void finishAllWithResult(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int id) {
        if (cacheView == null) {
            return null;
        }
        return (T) cacheView.findViewById(id);
    }

    public void onTopBannerDoubleClick() {

    }

    @Override
    public void showLodingView() {

    }

    @Override
    public void showSuccessView() {

    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showNoNetView() {

    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {

    }

    /**
     * Wraps the fixed code -10007 and a message in a ResultMessage for showOtherErrorView, which
     * is empty here, so nothing shows unless a subclass overrides it.
     */
    public void showErrorView() {
        this.showOtherErrorView(ResultMessage.error(-10007, "获取数据失败,请重新尝试"));
    }

    @Override
    public void showWaitDialog(String message) {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(mActivity);
        }
        cstWaitDialog.setCancelable(false);
        cstWaitDialog.show(message, true, null);
    }

    public void showWaitDialog(String message, boolean cancelable) {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(mActivity);
        }
        cstWaitDialog.setCancelable(cancelable);
        cstWaitDialog.show(message, true, null);
    }

    @Override
    public void dismissWaitDialog() {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
    }


    @Override
    public void delayDismissWaitDilaog(String message) {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.show(message, true, null);
            cstWaitDialog.delayCancel(500);
        }
    }

    @Override
    public void toast(String s) {
        AlyToast.show(s);
    }

    /**
     * Resolves the colour through the activity's resources and is skipped once the fragment has no
     * activity, for example after detach.
     */
    protected void setTextColorRid(TextView t, int rId) {
        if (t != null && getActivity() != null) {
            t.setTextColor(getActivity().getResources().getColor(rId));
        }
    }

    protected void setTextColor(TextView t, int color) {
        if (t != null) {
            t.setTextColor(color);
        }
    }

    /**
     * A null text clears the view to "" instead of leaving the old text in place.
     */
    protected void setTextView(TextView t, CharSequence c) {
        if (t != null && c != null) {
            t.setText(c);
        } else if (t != null) {
            t.setText("");
        }
    }

    protected void setImageResource(ImageView img, int resId) {
        if (img != null) {
            img.setImageResource(resId);
        }
    }

    protected void setBackground(View v, int resId) {
        if (v != null) {
            v.setBackgroundResource(resId);
        }
    }

    /**
     * Hiding uses GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    protected void setVisible(View v, boolean visible) {
        if (v != null) {
            if (visible) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    protected void setOnClickListener(View v, View.OnClickListener l) {
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    public void changeLayoutBg(int resid) {
        if (mActivity != null) {
            mActivity.changeLayoutBg(resid);
        }
    }

    /**
     * All the banner setters below pass through to topBanner and do nothing when the host activity
     * provides no banner.
     */
    protected void setLeft(final int id, final View.OnClickListener oic) {
        if (topBanner != null) {
            topBanner.setLeft(id, null, oic);
        }
    }

    protected void setLeft(final String text, final View.OnClickListener oic) {
        if (topBanner != null) {
            topBanner.setLeft(null, text, oic);
        }
    }

    public void setRight(final int resId, final View.OnClickListener l) {
        if (topBanner != null) {
            topBanner.setRight(resId, null, l);
        }
    }

    /**
     * A null title becomes "", so the centre text is cleared instead of kept.
     */
    public void setCenter(String text) {
        if (text == null) {
            text = "";
        }
        if (topBanner != null) {
            topBanner.setCentre(null, text, null);
        }
    }

    public void setRight(final String rightStr, View.OnClickListener l) {
        if (topBanner != null) {
            topBanner.setRight(null, rightStr, l);
        }
    }

    /**
     * Supply a factory method that can instantiate a particular Fragment
     * subclass. You can do this, for example, to pass parameters to the
     * fragment.
     *
     * @param fragmentName
     * @param args
     * @return
     */
    public BaseFragment newInstance(String fragmentName, Bundle args) {
        // Fragment.instantiate builds the class named by fragmentName by reflection and sets args
        // as its arguments; the cast throws if that class is not a BaseFragment.
        return (BaseFragment) Fragment.instantiate(getActivity(), fragmentName,
                args);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {
        // Passes the result only to child fragments that are added, visible and have a true
        // user-visible hint; hidden children never see it.
        if (mFragmentManager != null) {
            List<Fragment> fragmentList = mFragmentManager.getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null && fragment.isAdded()
                            && fragment.isVisible() && fragment.getUserVisibleHint()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }

            }
        }
        LogUtils.d(TAG, getClass().getSimpleName() + "onActivityResult");
    }

    public void onFragmentResult(int resultCode, Bundle bundle) {

    }

    /**
     * The result is kept on the host activity, not on this fragment, so it outlives this fragment
     * being popped.
     */
    public void setFragmentBackResult(int resultCode, Bundle bundle) {
        mActivity.setFragmentResult(resultCode, bundle);
    }

    public void setFragmentBackResult(int resultCode) {
        this.setFragmentBackResult(resultCode, null);
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    public boolean onFragmentBackPressd() {
        return false;
    }

    /**
     * Goes down through the tree: each visible BaseFragment child gets the bundle and passes it on
     * to its own children in the same way.
     */
    public void onNewIntent(Bundle bundle) {
        if (mFragmentManager != null) {
            List<Fragment> fragmentList = mFragmentManager.getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null && fragment.isAdded() && fragment instanceof BaseFragment &&
                            fragment.isVisible()) {
                        ((BaseFragment) fragment).onNewIntent(bundle);
                    }

                }

            }
        }
    }

    @Override
    public void onCall(Object o) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }

    }

    @Override
    public boolean isHaveSuccessData() {
        return haveSuccessData;
    }

    @Override
    public void setHaveSuccessData(boolean haveSuccessData) {
        this.haveSuccessData = haveSuccessData;
    }

    /**
     * The listener decides how the response is shown; the inner listener classes below bind it to
     * this fragment as the view.
     */
    public <T> void request(RequestParem requestParem, RequestListner<T> requestListner) {
        mNetInterface.doRequest(requestParem, requestListner);
    }

    /**
     * Binds a loading-state listener to this fragment; clearDataForNextRequest defaults to false
     * in the one-argument form.
     */
    public class LodingRequestListner<T> extends BaseLodingTagRequestLisenter<T> {

        public LodingRequestListner(Class<T> tClass) {
            super(BaseFragment.this, tClass, false);
        }

        public LodingRequestListner(Class<T> tClass, boolean clearDataForNextRequest) {
            super(BaseFragment.this, tClass, clearDataForNextRequest);
        }

        public LodingRequestListner(Class<T> tClass, boolean clearDataForNextRequest, boolean isAutoShowSuccessView) {
            super(BaseFragment.this, tClass, clearDataForNextRequest, isAutoShowSuccessView);
        }
    }

    /**
     * The one-argument form uses a default "requesting" wait text.
     */
    public class LdingDialogRequestListner<T> extends BaseDialogRequestLisenter<T> {
        private String waitTitle;

        public LdingDialogRequestListner(Class<T> tClass, String waitTitle) {
            super(BaseFragment.this, tClass, waitTitle);
        }

        public LdingDialogRequestListner(Class<T> tClass) {
            this(tClass, "正在请求中...");
        }
    }

    /**
     * Adds a log of the final ResultMessage after the base class has handled it.
     */
    public class TagRequestListner<T> extends BaseTagRequestLisenter<T> {

        public TagRequestListner(Class<T> tClass) {
            super(BaseFragment.this, tClass);
        }

        @Override
        public void onEnd(ResultMessage message) {
            super.onEnd(message);
            LogUtils.d(message.toString());
        }
    }

    public void removeDivider() {
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * commitAllowingStateLoss lets this run after the state has been saved without throwing, but
     * the change can be lost if the state is restored.
     */
    public final void replace(int contaninViewId, Fragment fragment) {
        if (fragment != null && mFragmentManager != null) {
            mFragmentManager.beginTransaction().replace(contaninViewId, fragment).commitAllowingStateLoss();
        }
    }

    public final void replace(int contaninViewId, Fragment fragment, String tag) {
        if (fragment != null) {
            mFragmentManager.beginTransaction().replace(contaninViewId, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Neither remove form checks mFragmentManager, so both need onAttach to have run; the tag form
     * does nothing for an unknown tag.
     */
    public void removeFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    /**
     * Only a detached fragment is attached. The return value says whether a transaction was
     * committed, not whether the view is on screen yet, since commits run asynchronously.
     */
    public boolean attachFragment(Fragment fragment) {
        if (fragment != null && fragment.isDetached()) {
            mFragmentManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    public boolean attachFragment(String fragmentTag) {
        return attachFragment(findFragmentByTag(fragmentTag));
    }

    public boolean isAddFragment(String fragmentTag) {
        Fragment fragment = findFragmentByTag(fragmentTag);
        return fragment != null && fragment.isAdded();
    }

    /**
     * The mirror of attachFragment: only an added fragment is detached, so repeated calls after
     * the first return false.
     */
    public boolean detachFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            mFragmentManager.beginTransaction().detach(fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    public boolean detachFragment(String fragmentTag) {
        return detachFragment(findFragmentByTag(fragmentTag));
    }

    public Fragment findFragmentByTag(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * Builds the fragment from its class name with the bundle as arguments; it is static, so it
     * needs no existing fragment.
     */
    public static BaseFragment instance(Context context, Class<? extends BaseFragment> cls, Bundle bundle) {
        return (BaseFragment) BaseFragment.instantiate(context, cls.getName(), bundle);
    }


    public void removeTopbanner() {
        if(mActivity!=null){
            mActivity.removeTopBanner();
        }
    }

    @Override
    public CstWaitDialog getCstWaitDialog() {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(mActivity);
        }
        return cstWaitDialog;
    }
}
