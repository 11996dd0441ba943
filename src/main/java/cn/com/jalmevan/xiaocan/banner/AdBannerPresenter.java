/*
 * Turns a numeric ad location into a banner request and sends it through the shared network
 * interface. The returned banner list goes back to the view together with the location as text.
 */
package cn.com.jalmevan.xiaocan.banner;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class AdBannerPresenter implements AdBannerContract.IPresenter {

    private final AdBannerContract.IView view;

    public AdBannerPresenter(AdBannerContract.IView view) {
        this.view = view;
    }

    @Override
    public void requestAdBanner(int type) {
        // The location is kept as a string because IView.showAdBanner takes it that way; for
        // example, type 3 becomes "3".
        final String locationId = "" + type;
        RequestParem request = RequestParemUtils.getBanner(type);
        // The view and BannerBeanList.class go to the RequestListner base, and the parsed result
        // arrives in onSuccess.
        NetInterfaceFactory.getNetInterface()
                .doRequest(request, new RequestListner<BannerBeanList>(view, BannerBeanList.class) {

                    @Override
                    public boolean onSuccess(BannerBeanList bean) throws Exception {

                        // The list is passed on as returned, with no null or empty check here;
                        // JellyBannerView's showAdBanner checks for a null or empty list before it
                        // adds its page listener.
                        List<BannerBean> list = bean.getList();
                        AdBannerPresenter.this.view.showAdBanner(list, locationId);
                        return true;
                    }

                    @Override
                    public void onEnd(ResultMessage err) {
                        super.onEnd(err);
                    }
                });


    }
}
