/*
 * Tracks which ViewPager page is visible and reports page starts and ends to the Umeng
 * MobclickAgent, using one static State for all callers. init loads the page names; onPageSelected
 * ends the previous page and starts the new one; onPagePause and onPageResume end and restart the
 * current page around the host's own lifecycle. canCallPause stops an end event from being sent
 * before a start has been reported since init. onPageSelected, onPageResume and onPagePause are
 * synchronized on the class; init is not.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 为 ViewPager 中的每个页面模拟 onResume/onPause，用于页面统计（MobclickAgent.onPageStart/onPageEnd）
 */

public class ViewPagerRouterUtils {
    /**
     * Created once and reused; State is an inner class, so this instance is needed to construct
     * it.
     */
    private static ViewPagerRouterUtils instance;
    private static State state;
    private static boolean canCallPause;

    /**
     * 初始化
     *
     * @param viewPagerDefaultPosition 默认选中的页面
     * @param names                    每个页面对应的统计名称
     */
    public static ViewPagerRouterUtils init(int viewPagerDefaultPosition, List<String> names) {
        // An existing State is cleared and reused rather than replaced. Names must be non-empty,
        // or State.init throws NullPointerException. With a default position of 0, the first
        // page's start is reported right away; for any other position nothing is reported until
        // onPageSelected is called.
        if (state != null) {
            state.clearn();
        }
        if (instance == null) {
            instance = new ViewPagerRouterUtils();
        }
        if (state == null) {
            state = instance.new State();
        }
        state.init(viewPagerDefaultPosition, names);
        // Reset so that the end event inside the first selection is suppressed, because no page
        // has been started yet.
        canCallPause = false;
        if (viewPagerDefaultPosition == 0) {
            onPageSelected(0);
        }
        return instance;
    }

    /**
     * viewPager选中某页面后调用
     * ViewPager.OnPageChangeListener.onPageSelected函数中调用
     *
     * @param position
     */
    public static synchronized void onPageSelected(int position) {
        // Positions at or beyond the page count are ignored, and so is any call while lastPosition
        // is out of range. Example with 3 names and lastPosition 0: selecting 2 sets current to 2,
        // ends page 0, starts page 2, then sets lastPosition to 2.
        if (state != null) {
            int pageCount = state.getPageCount();
            if (position < pageCount && state.getLastPosition() < pageCount) {
                state.setCurrentPosition(position);
                setOnPageSelected(position);
            }
        }
    }

    /**
     * 页面resume的时候调用
     */

    public static synchronized void onPageResume() {
        // Restores the position saved by onPagePause and restarts its page.
        // beforChangedViewpagerPosition starts at -1, so a resume before any pause reports
        // nothing. isCallOnPause is cleared afterwards so that page selections are reported again.
        if (state != null) {
            int beforChangedViewpagerPosition = state.getBeforChangedViewpagerPosition();
            if (beforChangedViewpagerPosition >= 0 && beforChangedViewpagerPosition < state.getPageCount()) {
                state.setCurrentPosition(state.getBeforChangedViewpagerPosition());
                imitateOnResume();
            }
            state.setIsCallOnPause(false);
        }

    }

    /**
     * 页面onPause时调用
     */
    public static synchronized void onPagePause(int position) {
        // Negative positions are ignored. Saves the paused page, blocks selection reporting until
        // resume, and points lastPosition at the current page so that imitateOnPause ends that
        // page.
        if (position >= 0 && state != null) {
            state.setBeforChangedViewpagerPosition(position)
                    .setIsCallOnPause(true)
                    .setLastPosition(state.getCurrentPosition());
            imitateOnPause();
        }
    }

    /**
     * viewPager切换页面选中时：结束上一页面的统计，开始当前页面的统计
     */
    private static synchronized void setOnPageSelected(int position) {
        // While paused, a selection still updates currentPosition but sends no events.
        if (state != null && !state.getIsCallOnPause()) {
            imitateOnPause();
            imitateOnResume();
            state.setLastPosition(position);
        }

    }

    private static synchronized void imitateOnResume() {
        if (state != null) {
            // Set before the name lookup, so later end events are allowed even when the current
            // name is empty.
            canCallPause = true;
            String currentPageName = state.getCurrentPageName();
            if (!TextUtils.isEmpty(currentPageName)) {
                MobclickAgent.onPageStart(currentPageName);
                LogUtils.i("zxj","onResume:" + currentPageName);
            }
        }
    }

    private static synchronized void imitateOnPause() {
        if (canCallPause) {
            if (state != null) {
                // Ends the page at lastPosition, not at currentPosition.
                String lastPageName = state.getLastPageName();
                if (!TextUtils.isEmpty(lastPageName)) {
                    MobclickAgent.onPageEnd(lastPageName);
                    LogUtils.e("zxj","onPause:" + lastPageName);
                }
            }
        }
    }

    /**
     * Holds positions and names for the single tracked ViewPager; setters return this so they can
     * be chained.
     */
    class State {
        private int pageCount;
        private int currentPosition;
        private int beforChangedViewpagerPosition = -1;
        private int lastPosition;
        private int viewPagerDefaultPosition = 0;
        private boolean isCallOnPause = false;
        private List<String> names;
        private boolean stateItemFirst = true;

        public State() {
        }

        /**
         * Restores the constructor defaults; names becomes null, so page-name lookups return an
         * empty string until init runs again.
         */
        public void clearn() {
            setPageCount(0);
            setCurrentPosition(0);
            setBeforChangedViewpagerPosition(-1);
            setViewPagerDefaultPosition(0);
            setLastPosition(0);
            setIsCallOnPause(false);
            setStateItemFirst(true);
            setNames(null);
        }

        public String getCurrentPageName() {
            // Returns an empty string for null names or an out-of-range position; callers then
            // skip reporting.
            if (names!=null&&names.size() > currentPosition && currentPosition > -1) {
                return names.get(currentPosition);
            }
            return "";
        }

        public String getLastPageName() {
            if (names!=null&&names.size() > lastPosition && lastPosition > -1) {
                return names.get(lastPosition);
            }
            return "";
        }

        public void init(int viewPagerDefaultPosition, List<String> names) {
            // Throws NullPointerException for null or empty names. currentPosition and
            // lastPosition are not touched here.
            if (names == null || names.isEmpty()) {
                throw new NullPointerException("names = null");
            }
            this.viewPagerDefaultPosition = viewPagerDefaultPosition;
            this.names = names;
            this.pageCount = names.size();
            stateItemFirst = viewPagerDefaultPosition == 0;
        }

        public void setNames(List<String> names) {
            this.names = names;
        }

        public int getPageCount() {
            return pageCount;
        }

        public State setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public State setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public State setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
            return this;
        }

        public int getBeforChangedViewpagerPosition() {
            return beforChangedViewpagerPosition;
        }

        public State setBeforChangedViewpagerPosition(int beforChangedViewpagerPosition) {
            this.beforChangedViewpagerPosition = beforChangedViewpagerPosition;
            return this;
        }

        public boolean getIsCallOnPause() {
            return isCallOnPause;
        }

        public State setIsCallOnPause(boolean isCallOnPause) {
            this.isCallOnPause = isCallOnPause;
            return this;
        }

        public int getViewPagerDefaultPosition() {
            return viewPagerDefaultPosition;
        }

        public State setViewPagerDefaultPosition(int viewPagerDefaultPosition) {
            this.viewPagerDefaultPosition = viewPagerDefaultPosition;
            // Setting the default position also moves lastPosition to the same value.
            this.lastPosition = viewPagerDefaultPosition;
            return this;
        }

        public boolean isStateItemFirst() {
            return stateItemFirst;
        }

        public State setStateItemFirst(boolean stateItemFirst) {
            this.stateItemFirst = stateItemFirst;
            return this;
        }
    }
}
