/*
 * Starts activities from a caller Activity and sets the transition played with each start or
 * finish. Each helper builds or fills an Intent, points it at the target class, and calls
 * startActivity or startActivityForResult. It then calls overridePendingTransition, which Android
 * applies only when called right after the start or finish. Forward moves slide right-in/left-out,
 * and finishing reverses this.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.photo.SelectPhotosActivity;
import cn.com.jalmevan.widget.photos.PhotoReadActivity;
import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

public class JumpBaseUtils implements Key, IBeanTypes {

    public static final int TYPE_READY = 1;
    public static final int TYPE_NOTITY = 2;
    public static final int TYPE_BUSINESS = 3;
    public static final int TYPE_MINE = 4;
    public static final int TYPE_DEFAULT_INDEX = 0;
    public static final int TYPE_HOME = 0;
    public static final int TYPE_DEFUALT_SUB_INDEX = 0;
    /**
     * 跳转到图片查看界面
     *
     * @param activity
     * @param url      图片地址
     */
    public static void toPhotoReadActivity(Activity activity, String url) {
        Intent intent = new Intent();
        //图片
        intent.putExtra("key-url", url);
        // Routed through toActivity, so the slide animation plays after the start.
        toActivity(activity, intent, PhotoReadActivity.class);
    }

    public static void toPhotoReadActivity(Activity activity, int resid) {
        Intent intent = new Intent();
        // This overload stores a resource id under "key-other" and calls startActivity directly,
        // so the system default transition plays instead of the slide.
        intent.putExtra("key-other", resid);
        intent.setClass(activity, PhotoReadActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 跳转到指定的activity
     * 动画是右进左出
     *
     * @param activity
     * @param toActivity
     */
    public static void toActivity(final Activity activity, Intent intent,
                                  Class toActivity) {
        toActivityDefaultAnim(activity, intent, toActivity);
        // Must follow startActivity immediately for the custom animation to replace the default
        // one.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * 跳转指定的activity
     * 带参数(用intent的getExtra())
     * 带返回的intent的结果
     * @param activity
     * @param toActivity
     * @param bundle
     * @param requestCode
     */
    public static void toActivityForResult(Activity activity,
                                           Class toActivity, Bundle bundle, int requestCode,boolean hasAnim) {
        toActivityForResultDefaultAnim(activity, toActivity, bundle, requestCode);
        if(hasAnim){
            activity.overridePendingTransition(
                    R.anim.right_in, R.anim.left_out);
        }else{
            // Zero resource ids disable the transition entirely when hasAnim is false.
            activity.overridePendingTransition(0,0);
        }
    }


    public static void onFinsihActivity(final Activity activity) {
        // Skips null or already finishing activities, so finish and the reverse animation run at
        // most once.
        if(activity!=null&&!activity.isFinishing()){
            activity.finish();
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

    }


    /**
     * 默认动画
     *
     * @param activity
     * @param toActivity
     */
    public static void toActivityDefaultAnim(final Activity activity, Intent intent,
                                             Class toActivity) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component already set on a passed intent while keeping its extras;
        // a null intent is replaced by an empty one.
        intent.setClass(activity, toActivity);
        activity.startActivity(intent);
    }
    /**
     * 默认动画
     * @param activity
     * @param toActivity
     * @param bundle
     * @param requestCode
     */
    public static void toActivityForResultDefaultAnim(Activity activity,
                                                      Class toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, toActivity);
        // A null bundle simply starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toSelectPhotoActivity(Activity activity, List<String> defaultPath, int maxNum) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast requires defaultPath to be an ArrayList or null; any other List type throws
        // ClassCastException. Here "key-other" carries the caller's class, whereas
        // toPhotoReadActivity uses the same key for an int.
        bundle.putSerializable("key-list", (ArrayList) defaultPath);
        bundle.putSerializable("key-other", activity.getClass());
        bundle.putInt("key-int", maxNum);
        intent.putExtras(bundle);
        intent.setClass(activity, SelectPhotosActivity.class);
        activity.startActivity(intent);
    }
}
