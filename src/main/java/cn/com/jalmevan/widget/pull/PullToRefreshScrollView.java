/*
 * A ScrollView that adds a pull-down refresh header above its content and reports pulls and
 * refreshes to listeners. Every child added goes into one vertical LinearLayout whose first child
 * is the header, so the scroll view keeps a single direct child. While the view sits at the top,
 * onTouchEvent grows the header by a damped finger delta. On release it may start a refresh
 * through OnPullToReFreshListener, and resetHeaderHeight then animates the header with a Scroller
 * that computeScroll applies frame by frame. stopRefresh ends the refresh, and refresh times are
 * saved in preferences under timeTag for the header's time label.
 */
package cn.com.jalmevan.widget.pull;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import cn.com.jalmevan.utils.PreferencesUtils;
import cn.com.jalsatra.R;

import java.text.SimpleDateFormat;

public class PullToRefreshScrollView extends ScrollView {

	private Scroller mScroller;// 用于完成滚动操作的实例
	private LinearLayout mContent;
	private final String TAG = "PullToRefreshScrollView";
	private OnPullToReFreshListener onPullToReFreshListener;
	private OnScrollListener onScrollListener;// 用于下拉实现contenView的缩放
	/**
	 * -1 marks that there is no previous touch point; onTouchEvent reseeds it from the next event.
	 */
	private float mLastY = -1; // save event y
	private boolean mEnablePullRefresh;
	private boolean mPullRefreshing;
	/**
	 * Finger movement is divided by this before it grows the header, so a 90 px drag adds 50 px of
	 * header height.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	private RelativeLayout mHeaderViewContent;
	private PullListViewHeader mHeaderView;
	private TextView mHeaderTimeView;
	/**
	 * Read from the header content on its first global layout. It is both the pull distance needed
	 * to refresh and the height the header keeps while refreshing.
	 */
	private int mHeaderViewHeight;
	private long refreshTime = 0;// 刷新时间
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private Context context = null;
	private String timeTag = "";

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public String getTimeTag() {
		return timeTag;
	}

	public void setTimeTag(String timeTag) {
		// An empty tag falls back to TAG, and the stored time for the new key is shown at once.
		this.timeTag = TextUtils.isEmpty(timeTag) ? TAG : timeTag;
		String time = getLastRefreshTime();
		mHeaderTimeView.setText(time);
	}

	public void setOnPullToReFreshListener(
			OnPullToReFreshListener onPullToReFreshListener) {
		this.onPullToReFreshListener = onPullToReFreshListener;
	}

	public OnPullToReFreshListener getOnPullToReFreshListener() {
		return onPullToReFreshListener;
	}

	/**
	 * Does nothing unless a refresh is running. The header stays open for at least one second
	 * after refreshTime: if the refresh began 300 ms ago, the reset and time update run after 700
	 * ms. The time label changes only on success.
	 */
	public void stopRefresh(final boolean isSuccessed) {
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
			long lastRefreshTime = System.currentTimeMillis() - refreshTime;
			if (lastRefreshTime >= 1000) {
				resetHeaderHeight();
				if (isSuccessed) {
					changeRefreshTime();
				}
			} else {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						resetHeaderHeight();
						if (isSuccessed) {
							changeRefreshTime();
						}

					}
				}, 1000 - lastRefreshTime);

			}
		}
	}

	private static final int LAST_REFRESH_TIME = 1000;

	/**
	 * Creates the header, caches its content and time views, and places it as the first child of
	 * mContent. mContent is not attached to this view until the first addView call. The method
	 * ends by enabling pull refresh and saving the current time as the last refresh time.
	 */
	private void initViewWithContext(Context context) {
		this.context = context;
		mScroller = new Scroller(context, new DecelerateInterpolator());

		mHeaderView = new PullListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) mHeaderView
				.findViewById(R.id.pull_listview_header_content);
		mHeaderTimeView = (TextView) mHeaderView
				.findViewById(R.id.pull_listview_header_time);

		// 用于获取mHeaderViewHeight

		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mHeaderViewHeight = mHeaderViewContent.getHeight();
						getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
					}
				});
		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mContent.addView(mHeaderView, headerParams);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mContent.setLayoutParams(layoutParams);

		// 默认可以刷新
		setEnablePullRefresh(true);
		changeRefreshTime();

	}

	private void changeRefreshTime() {
		setRefreshTime();
		String time = getLastRefreshTime();
		mHeaderTimeView.setText(time);

	}

	public void setEnablePullRefresh(boolean enable) {
		mEnablePullRefresh = enable;
		if (!mEnablePullRefresh) {
			mHeaderViewContent.setVisibility(View.GONE);
		} else {
			mHeaderViewContent.setVisibility(View.VISIBLE);
		}

	}

	public PullToRefreshScrollView(Context context) {
		super(context);
		initViewWithContext(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewWithContext(context);
	}

	/**
	 * Redirects each child into mContent, then detaches mContent from any parent and re-adds it,
	 * so mContent is attached exactly once however many children are added.
	 */
	@Override
	public void addView(android.view.View child, ViewGroup.LayoutParams params) {
		mContent.addView(child, params);

		// check is removeFromParent
		ViewGroup vg = (ViewGroup) mContent.getParent();
		if (vg != null) {
			vg.removeView(mContent);
		}
		super.addView(mContent);
	}

	/**
	 * 更新Header高度，并判断当前状态是Ready还是Normal
	 * 
	 * @param delta
	 *            拉动过程Y轴变化像素
	 */
	private void updateHeaderHeight(float delta) {
		// Adds the damped delta to the header's visible height. While no refresh is running, the
		// header status becomes 1 once that height reaches mHeaderViewHeight and 0 below it.
		mHeaderView.setVisibleHeight((int) delta
				+ mHeaderView.getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
			if (mHeaderView.getVisibleHeight() >= mHeaderViewHeight) {
				mHeaderView.setStatus(1);
			} else {
				mHeaderView.setStatus(0);
			}
		}
	}

	/** 模拟触发下拉 */
	public void onAutoPullDown() {
		// Enters the refreshing state without a touch. The 1 ms scroll from 0 to mHeaderViewHeight
		// opens the header almost at once through computeScroll.
		String time = getLastRefreshTime();
		mHeaderTimeView.setText(time);
		mPullRefreshing = true;
		mHeaderView.setStatus(2);
		if (onPullToReFreshListener != null) {
			refreshTime = System.currentTimeMillis();
			onPullToReFreshListener.onReFresh();
		}
		mScroller.startScroll(0, 0, 0, mHeaderViewHeight, 1);
		invalidate();
	}

	/** 手动调用刷新 */
	public void refresh() {
		if (onPullToReFreshListener != null) {
			refreshTime = System.currentTimeMillis();
			onPullToReFreshListener.onReFresh();
		}
	}

	@Override
	public void computeScroll() {
		// The Scroller's Y is used as the header's visible height, not as a scroll offset;
		// postInvalidate keeps calling back until the animation ends.
		if (mScroller.computeScrollOffset()) {
			mHeaderView.setVisibleHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		int action = MotionEventCompat.getActionMasked(ev);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Delta since the last event; it is positive when the finger moves down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// 此时滑动到顶点，可以下拉和上拉
			if (getScrollY() == 0
					&& (mHeaderView != null && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0))) {
				if (mEnablePullRefresh) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				}
				if (null != onScrollListener) {
					onScrollListener.onScroll(deltaY / OFFSET_RADIO);
				}

				// Turning the move into a cancel at (-1,-1) before it reaches ScrollView stops the
				// content from scrolling while the header absorbs the pull.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				ev.setLocation(-1, -1);

			}
			break;
		// Any other action, such as up or cancel, ends the gesture and resets the touch point.
		// Near the top, a header pulled to at least its full height starts a refresh before the
		// header is animated back.
		default:
			yTotal = 0f;
			mLastY = -1; // reset
			if (getScrollY() < 5) {
				if (mHeaderView == null) {
					break;
				}
				// invoke refresh
				if (mEnablePullRefresh
						&& mHeaderView.getVisibleHeight() >= mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setStatus(2);
					if (onPullToReFreshListener != null) {
						refreshTime = System.currentTimeMillis();
						onPullToReFreshListener.onReFresh();
					}
				}
				resetHeaderHeight();
				if (null != onScrollListener) {
					onScrollListener.onCancelScroll();
					invalidate();
				}
			}
			break;
		}

		// An exception from ScrollView's own handling is printed, and the event is reported as
		// unhandled.
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public interface OnPullToReFreshListener {
		void onReFresh();
	}

	public interface OnScrollListener {
		void onScroll(float scrollY);

		void onCancelScroll();
	}

	private void setRefreshTime() {
		long currentTimeMillis = System.currentTimeMillis();
		PreferencesUtils.setPreferences("PullToRefresh", timeTag,
				currentTimeMillis);
	}

	/**
	 * With no stored value, the current time is used, so the label shows the present time on first
	 * use.
	 */
	private String getLastRefreshTime() {
		long lastRefreshTime = PreferencesUtils.getPreference("PullToRefresh",
				timeTag, System.currentTimeMillis());
		String formatTime = dateFormat.format(lastRefreshTime);
		if (TextUtils.isEmpty(formatTime)) {
			formatTime = dateFormat.format(System.currentTimeMillis());
		}
		return formatTime;
	}

	/**
	 * Accumulates absolute x and y travel since ACTION_DOWN. Mostly horizontal travel with y at
	 * most 50 px leaves the event to the children. Vertical travel over 50 px that exceeds x is
	 * intercepted; for example, x 30 and y 60 returns true. Otherwise ScrollView decides.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			yDistance = 0f;
			xDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;

			if (xDistance > yDistance && yDistance <= 50) {
				return false;
			}
			if (yDistance > xDistance && yDistance > 50) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * While refreshing, a header pulled past its full height settles back to that height, and a
	 * shorter one closes; when not refreshing, it always closes. For example, refreshing with a
	 * full height of 120 and a visible height of 200 scrolls by -80 over SCROLL_DURATION ms. Any
	 * running animation is aborted first so the new one starts from the current height.
	 */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisibleHeight();
		int finalHeight;
		if (mPullRefreshing) { // 正在刷新且超出Header高度时回到Header高度，否则收起
			finalHeight = height <= mHeaderViewHeight ? 0 : mHeaderViewHeight;
		} else {
			finalHeight = 0;
		}
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private static final int SCROLL_DURATION = 400;
	private float xLast;
	private float xDistance;
	private float yDistance;
	private float yLast;
	private float yTotal;

}
