/*
 * Hosts a full-screen photo browser. It reads the item list and the starting index from the intent
 * extras, builds a translucent top banner with back and save buttons, and shows the current
 * fragment in the replace container. The fragment drives the page-counter title and the optional
 * caption panel through setCenterTitle and setIntro. A single tap slides the banner in or out, and
 * also the caption panel when isIntro() is true; the final visibility is set only when each
 * animation ends. The save button forwards to whichever PhotosBaseFragment was last passed to
 * replace.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalsatra.R;

import java.util.List;

/**
 * 多图浏览基类
 */

public abstract class PhotosBaseActivity<T> extends BaseActivity {


    /**
     * Intent extras. SimplePhotosActivity passes this bundle as the fragment's arguments, so the
     * fragment sees the same "key-list" and "key-int" entries.
     */
    protected Bundle bundle;
    protected CstTopBanner topBanner;
    protected int defaultPosition;
    protected TextView intro;
    protected List<T> list;
    /**
     * Last fragment given to replace, or set by a subclass. The save button does nothing while
     * this is null.
     */
    protected PhotosBaseFragment<T> fragment;
    protected LinearLayout introLayout;
    /**
     * Loaded once in initAnimation. The bottom pair stays null when isIntro() is false, and
     * setAnim then leaves the caption panel alone.
     */
    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;


    @Override
    public void replace(Fragment fragment) {
        // The field is recorded before the null check. instanceof is false for null, so a null
        // argument leaves the field unchanged and the method returns.
        if (fragment instanceof PhotosBaseFragment) {
            this.fragment = (PhotosBaseFragment<T>) fragment;
        }
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, where commit would throw.
        transaction.replace(R.id.photos_activity_replace, fragment).commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so list and defaultPosition are already set when
        // the layout is built and init() computes the title.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            list = (List<T>) bundle.getSerializable("key-list");
        }
        defaultPosition = getIntent().getIntExtra("key-int", 0);
        super.onCreate(savedInstanceState);
        initAnimation();
        setContentView(R.layout.photos_activity);
        init();
    }

    private void init() {

        introLayout = findViewById(R.id.photos_activity_intro_layout);
        intro = findViewById(R.id.photos_activity_intro);
        topBanner = findViewById(R.id.photos_activity_topbanner);

        topBanner.setLeft(R.drawable.arrow_white_left, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This is the fallback title when there is no list or it is empty. Otherwise the title is
        // a one-based counter: defaultPosition 2 with 5 items gives "3/5".
        String searchTile = "图片";
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                searchTile = (defaultPosition + 1) + "/" + size;
            }
        }
        topBanner.setCentreTextColor(getResources().getColor(R.color.white));
        setCenterTitle(searchTile);
        topBanner.setRight(R.drawable.img_save, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhotosBaseActivity.this.fragment != null) {
                    PhotosBaseActivity.this.fragment.onSaveImg();
                }
            }
        });
        // Half-transparent black backgrounds lay the banner over the photo, and the caption panel
        // too, but only when there is one.
        View layout = topBanner.getLayout();
        if (layout != null) {
            layout.setBackgroundColor(getResources().getColor(R.color.halftransparent_black));
        }
        if (isIntro()) {
            introLayout.setBackgroundColor(getResources().getColor(R.color.halftransparent_black));
        }
    }


    private void initAnimation() {
        Context applicationContext = getApplicationContext();
        topInAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.top_in);
        topOutAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.top_out);
        if (isIntro()) {
            bottomInAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_in);
            bottomOutAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_out);
        }
    }


    protected abstract boolean isIntro();

    /**
     * Null or empty titles are ignored, so the previous text stays.
     */
    public void setCenterTitle(String title) {
        if (topBanner != null && !TextUtils.isEmpty(title))
            topBanner.setCentre(null, title, null);
    }

    /**
     * Null or empty text clears the caption to "", so a page without a description does not keep
     * the previous page's text.
     */
    protected void setIntro(String text) {
        if (!TextUtils.isEmpty(text)) {
            setTextView(intro, text);
        } else {
            setTextView(intro, "");
        }
    }

    private void setTextView(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    /**
     * Called on a single tap. It toggles the top banner, and the caption panel only when this
     * activity has one.
     */
    protected void onAminBottom2Top() {
        onSingleTopAnim();
        if (isIntro()) {
            onSigleBottomAnim();
        }
    }

    /**
     * A visible banner plays the out animation and ends GONE; a hidden one plays the in animation
     * and ends VISIBLE. Because the current visibility is read on each call, successive calls
     * alternate the state.
     */
    protected void onSingleTopAnim() {
        boolean visible = isVisible(topBanner);
        if (visible) {
            setAnim(topBanner, topOutAnim, false);
        } else {
            setAnim(topBanner, topInAnim, true);
        }
    }

    protected void onSigleBottomAnim() {
        boolean visible = isVisible(introLayout);
        if (visible) {
            setAnim(introLayout, bottomOutAnim, false);
        } else {
            setAnim(introLayout, bottomInAnim, true);
        }
    }

    private boolean isVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * The Animation objects are reused across calls, so each call replaces the listener. The end
     * callback therefore applies the visibility for the latest call. A null view or animation does
     * nothing and leaves visibility as it is.
     */
    private void setAnim(final View v, Animation anim, final boolean endVisible) {
        if (v != null && anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisible(v, endVisible);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(anim);
        }
    }

    /**
     * Hiding uses GONE, so the next toggle sees the view as not visible and slides it back in.
     */
    private void setVisible(View v, boolean visible) {
        if (v != null) {
            if (visible) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after super.onBackPressed, so the closing uses left_in and right_out
        // instead of the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
