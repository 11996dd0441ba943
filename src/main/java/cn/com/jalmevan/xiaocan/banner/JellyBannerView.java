/*
 * Banner slider that loads its own ads. loadAdBannerInfo creates a presenter on first use and asks
 * it for a location's banners, and showAdBanner receives them, tells an optional data listener and
 * loads them into the slider. Clicking a banner sends a click-count request for its ad id, then
 * opens the target given by its type and data. A page-change listener is added when the list has
 * items, and the last one added is removed when the list is empty.
 */
package cn.com.jalmevan.xiaocan.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class JellyBannerView<T extends ISlideModel> extends CstComomSliderViewForHome implements AdBannerContract.IView {


    private OnDataListenter onDataListenter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private AdBannerContract.IPresenter presenter;
    private List<T> data = new ArrayList<>();

    public JellyBannerView(Context context) {
        super(context);
    }

    public JellyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    public void loadAdBannerInfo(int dikuaiId) {
        // The presenter is created lazily and reused, so repeated calls share one instance bound
        // to this view.
        if (presenter == null) {
            presenter = new AdBannerPresenter(this);
        }
        presenter.requestAdBanner(dikuaiId);
    }

    @Override
    public void showAdBanner(final List<BannerBean> bannerBeen, final String locationId) {
        //数据回调
        if (onDataListenter != null) {
            // The listener sees the raw list before the slider is updated, even when that list is
            // null or empty.
            onDataListenter.onData(bannerBeen);
        }

        setLocationId(locationId);
        setData(bannerBeen);
        // The click listener is attached again on every result.
        setOnItemClickListener(onItemClickListener);

        if (bannerBeen != null && !bannerBeen.isEmpty()) {

            // Each non-empty result adds another listener and overwrites the stored reference, so
            // only the latest one can be removed later.
            addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the page index back to a banner index; for example, page 7 with 3
                    // banners gives 1.
                    int realPosition = position % bannerBeen.size();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Removes only the listener saved from the most recent non-empty result; the reference
            // is null if none was ever added.
            removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * 广告点击
     */
    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int position, Object o) {

            // Items that are not BannerBean are ignored, so they send no click report and open
            // nothing.
            if (o != null && o instanceof BannerBean) {
                BannerBean bannerBean = (BannerBean) o;

                //统计点击
                NetInterface netInterface = NetInterfaceFactory.getNetInterface();
                RequestParem request = RequestParemUtils.getBannerClick(bannerBean.getAdId());
                // The click report uses a plain String result listener, and its response is not
                // used here.
                netInterface.doRequest(request,new RequestListner(String.class));

                //页面跳转
                AppMsgJumpUtils.jumpTo(JellyBannerView.this.getContext(), bannerBean.getType(), bannerBean.getData(), null, false);
            }
        }
    };

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }

    /**
     * Receives the banner list given to showAdBanner before the slider shows it.
     */
    public interface OnDataListenter<T> {
        void onData(List<T> datas);
    }
}
