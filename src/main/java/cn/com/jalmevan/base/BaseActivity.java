/*
 * Hosts one fragment container that subclasses fill through getFragment and later swap with
 * replace, using slide animations and optional back stack entries. onCreate sets the layout, reads
 * the launch extras and looks up the views before it places the first fragment. Fragments store a
 * result with setFragmentResult. When the back stack changes, the newly shown fragment receives
 * that result if it is RESULT_OK, and the result is then cleared. If the stack is already empty
 * when back is pressed, the result becomes the activity result instead. Back presses go to the
 * current BaseFragment first, unless a subclass turns on press-twice-to-exit. Runtime permission
 * requests from both performCodeWithPermission overloads use request code 100 and are answered in
 * onRequestPermissionsResult through whichever callback was stored.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AllPermissionCallback;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalsatra.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 基本的activity,用于实现compatable支持,模板方法模式
 */
public abstract class BaseActivity<T extends BaseFragment> extends FragmentActivity {
    /**
     * Consecutive request codes: record 65, camera 66, storage 67, location 68, call 69.
     */
    public static final int PERMISSION_RECORD = 65;
    public static final int PERMISSION_CAMERA = PERMISSION_RECORD + 1;
    public static final int PERMISSION_STORAGE = PERMISSION_CAMERA + 1;
    public static final int PERMISSION_LOCATION = PERMISSION_STORAGE + 1;
    public static final int PERMISSION_CALL = PERMISSION_LOCATION + 1;

    /**
     * Last fragment resolved from the container, refreshed on back stack changes and on back
     * presses.
     */
    private BaseFragment currentFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press always shows the toast.
     */
    private long exitTime;

    private FragmentManager mFragmentManager;
    /**
     * Root layout that holds the top banner and divider; null when the content layout has no such
     * id.
     */
    protected LinearLayout layout_2;
    private CstTopBanner cstTopBanner;
    private View divider;

    /**
     * Callback waiting for a request-code-100 result; set to null once the result is handled or
     * when permission was already granted.
     */
    private PermissionCallback permissionCallback;
    /**
     * Per-permission callback; onRequestPermissionsResult consults it only when permissionCallback
     * is null.
     */
    AllPermissionCallback allPermissionCallback;
    private String permissionHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When a subclass returns false, no layout is set, so the view lookups below yield null.
        if (hasContentView()) {
            setContentView(getLayoutId());
        }
        // initBundle runs before getFragment is called, so the first fragment can depend on values
        // read from the extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            initBundle(getIntent().getExtras());
        }
        mFragmentManager = getSupportFragmentManager();

        layout_2 = (LinearLayout) findViewById(R.id.base_activity_layout);
        cstTopBanner = (CstTopBanner) findViewById(R.id.base_activity_toolbar);
        divider = (View) findViewById(R.id.base_activity_divider);

        // The first fragment is not put on the back stack, so the stack count stays 0 while it is
        // shown.
        replace(getFragment());
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                LogUtils.d("onBackStackChanged");
                currentFragment = getCurrentFragment();
                // Only RESULT_OK (-1) is delivered to the fragment that is shown again; other
                // codes are dropped. Both fields are reset afterwards, so a result is delivered at
                // most once.
                if (currentFragment != null && BaseActivity.this.resultCode == RESULT_OK) {
                    currentFragment.onFragmentResult(BaseActivity.this.resultCode, BaseActivity.this.resultBundle);
                }

                BaseActivity.this.resultCode = 0;
                BaseActivity.this.resultBundle = null;
            }
        });
    }

    /**
     * Supplies the fragment placed in the container at creation; returning null leaves the
     * container empty, because replace ignores null.
     */
    protected abstract Fragment getFragment();

    protected void initBundle(Bundle bundle) {

    }

    protected String getPageName() {
        return null;
    }

    protected boolean hasContentView() {
        return true;
    }

    public int getLayoutId() {
        return R.layout.base_activity;
    }

    protected boolean isCheckYYB() {
        return true;
    }//是否进行应用宝检测

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void onRefresh() {


    }

    /**
     * Returning true switches back handling to press-twice-to-exit, which bypasses the fragment's
     * own back handling.
     */
    protected boolean isCanBackToast() {
        return false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        onRefresh();
        // Pairs with the onPause call so the analytics library can track the time spent on the
        // page.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    public BaseFragment getCurrentFragment() {
        // Returns null when the container is empty or holds a fragment that is not a BaseFragment.
        Fragment fragment = mFragmentManager.findFragmentById(R.id.base_activity_replace);
        if (fragment != null && fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    public void replace(final Fragment fragment) {
        replace(fragment, null);
    }

    public void replace(final Fragment fragment, String tag) {
        replace(fragment, tag, false);
    }

    /**
     * A null or empty tag becomes a random UUID, so each untagged transaction gets a distinct
     * fragment tag and back stack name.
     */
    public void replace(final Fragment fragment, String tag, boolean canBack) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Enter and exit animations slide right to left; the pop pair reverses them when the entry
        // is popped.
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        if (TextUtils.isEmpty(tag)) {
            tag = UUID.randomUUID().toString();
        }
        transaction.replace(R.id.base_activity_replace, fragment, tag);
        if (canBack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after state has been saved, at the cost that the change can be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();

    }

    public void replaceCanBack(final Fragment fragment, String tag) {
        replace(fragment, tag, true);
    }

    @Override
    public void onBackPressed() {
        if (isCanBackToast()) {
            // Example: exitTime is 0 and the first press comes at 10000 ms, a gap of 10000, which
            // is over 2000, so the toast shows and exitTime becomes 10000. A second press at 11500
            // ms gives 1500, so the activity finishes and the process exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showBackWaringToast();
                exitTime = System.currentTimeMillis();
            } else {
                superOnBackPressed();
                // The flag is cleared before System.exit(0) ends the whole process.
                Constant.appRunning = false;
                System.exit(0);
            }
        } else {

            currentFragment = getCurrentFragment();

            // A fragment that returns true has handled the press itself, so nothing more happens
            // here.
            if (currentFragment != null && currentFragment.onFragmentBackPressd()) {

            } else {
                superOnBackPressed();
            }

        }
    }

    protected void showBackWaringToast() {
        AlyToast.show(R.drawable.app_toast_failure, getString(R.string.app_exit));
    }

    public void superOnBackPressed() {
        LogUtils.d("BaseActivity", "superOnBackPressed:" + resultCode + "---" + mFragmentManager.getBackStackEntryCount());
        // Only when the stack is empty, meaning this press finishes the activity, is the stored
        // fragment result copied to the activity result. RESULT_CANCELED (0) is skipped, and a
        // null bundle gives a null intent.
        if (mFragmentManager.getBackStackEntryCount() == 0 && resultCode != RESULT_CANCELED) {
            Intent intent = null;

            if (resultBundle != null) {
                intent = new Intent();
                intent.putExtras(resultBundle);
            }

            setResult(resultCode, intent);
        }
        super.onBackPressed();
        // Same reverse slide as the pop animations used in replace.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Defaults to 0 (RESULT_CANCELED) and is reset to 0 by the back stack listener after each
     * change.
     */
    private int resultCode;
    private Bundle resultBundle;

    /**
     * Call this before popping a fragment or finishing; each call overwrites the last one, so the
     * latest result wins.
     */
    public void setFragmentResult(int resultCode, Bundle resultBundle) {
        this.resultCode = resultCode;
        this.resultBundle = resultBundle;
    }

    public void close() {
        // Finishes after any shared element transition, then applies the same exit slide as a back
        // press.
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public CstTopBanner getCstTopBanner() {
        return cstTopBanner;
    }

    public View getDivider() {
        return divider;
    }

    public void changeLayoutBg(int color) {
        if (layout_2 != null) {
            // The argument is a color resource id, resolved here to a color value.
            layout_2.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void removeTopBanner() {
        // The banner and divider are removed only as children of layout_2, so the content takes
        // their space.
        if (layout_2 != null) {
            if (cstTopBanner != null) {
                layout_2.removeView(cstTopBanner);
            }
            if (divider != null) {
                layout_2.removeView(divider);
            }
        }
    }

    protected void setViewVisible(View v, boolean visible) {
        if (v != null) {
            if (visible) {
                v.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden view takes no layout space.
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (null != fragment) {
                        // Only fragments that are added, visible and have a true user-visible hint
                        // receive the result; all other fragments miss it.
                        if (fragment.isAdded() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        LogUtils.d("ygd", getClass().getSimpleName());
        super.onRestart();
        // Passes the restart on to the fragment currently shown in the container.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null && baseFragment instanceof BaseFragment) {
            ((BaseFragment) baseFragment).onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Intents with no extras are ignored; otherwise each added and visible BaseFragment
        // receives the extras bundle.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (null != fragment) {
                        if (fragment.isAdded() && fragment instanceof BaseFragment && fragment.isVisible()) {
                            ((BaseFragment) fragment).onNewIntent(bundle);
                        }
                    }
                }
            }
        }
    }

    /*=============权限相关============*/

    public Fragment instantiateFragment(Class<Fragment> c) {
        // The new fragment gets the activity's launch extras as its arguments.
        return Fragment.instantiate(this, c.getName(), getIntent().getExtras());
    }

    /**
     * The hint is used as the prefix of the failure toast shown when a permission is denied.
     */
    public void setPermissionHint(String permissionHint) {
        this.permissionHint = permissionHint;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 is the one both performCodeWithPermission overloads request with. The single
        // callback takes precedence over the per-permission one.
        if (requestCode == 100) {
            if (permissionCallback != null) {
                if (RunTimePermissionUtils.verifyPermissions(grantResults)) {
                    permissionCallback.onPermissionSucess();
                    permissionCallback = null;
                } else {
                    AlyToast.show(permissionHint + "失败, 请到手机设置里设置该权限");
                    permissionCallback.onPermissionFailure();
                    permissionCallback = null;
                    permissionHint = null;
                }
            } else if (allPermissionCallback != null) {
                // Each permission is reported with the combined verdict from verifyPermissions
                // over all grant results, not with its own grant entry.
                for (int index = 0; index < grantResults.length; index++) {
                    allPermissionCallback.onPermissionSuccess(permissions[index], RunTimePermissionUtils.verifyPermissions(grantResults));
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * On API levels below 23, or when every permission is already granted, the callback runs at
     * once and is not stored. Otherwise it waits for onRequestPermissionsResult. A null or empty
     * permission list returns without calling it.
     */
    public void performCodeWithPermission(Activity context, String permissionDes, PermissionCallback runnable, String... permissions) {
        if ((permissions == null) || (permissions.length == 0)) {
            return;
        }
        permissionCallback = runnable;
        permissionHint = permissionDes;
        // Runtime permissions only exist from API 23 onward.
        if ((Build.VERSION.SDK_INT >= 23) && !RunTimePermissionUtils.checkPermissionGranted(context, permissions)) {
            RunTimePermissionUtils.requestPermission(context, permissionDes, 100, permissions);
        } else {
            permissionCallback = null;
            if (runnable != null) {
                runnable.onPermissionSucess();
            }
        }
    }

    /**
     * Each permission that is already granted is reported at once, and only the missing ones are
     * requested; below API 23 every permission is reported as granted. The callback is called
     * directly, so it must not be null.
     */
    public void performCodeWithPermission(Activity context, String permissionDes, AllPermissionCallback runnable, String... permissions) {
        if ((permissions == null) || (permissions.length == 0)) {
            return;
        }
        allPermissionCallback = runnable;
        permissionHint = permissionDes;
        List<String> noPermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            Map<String, Boolean> map = RunTimePermissionUtils.checkAllPermissionGranted(context, permissions);
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if (!entry.getValue()) {
                    noPermission.add(entry.getKey());
                } else {
                    runnable.onPermissionSuccess(entry.getKey(), entry.getValue());
                }
            }
            if (!noPermission.isEmpty()) {
                // Only the denied permissions go into the request, with code 100; the callback is
                // also handed to the utility.
                RunTimePermissionUtils.requestAllPermission(context, permissionDes, 100,
                        noPermission.toArray(new String[]{}), runnable);
            }
        } else {
            for (String permission : permissions) {
                runnable.onPermissionSuccess(permission, true);
            }
        }
    }

    @Override
    public void onLowMemory() {
        //内存不足
        super.onLowMemory();
    }
}
