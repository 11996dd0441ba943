/*
 * A fragment showing a slider of three fixed remote images, with video playback switched on.
 * initView inflates the layout, fills the list with getDatas, passes it to the slider and attaches
 * a click listener. A click on a video item plays one fixed stream.
 */
package cn.com.jalmevan.widget.video;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.autoslideview.CstADSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstAdComomSliderView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

    private CstAdComomSliderView cstAdComomSliderView;
    /**
     * Owned here and refilled by getDatas before it is handed to the slider.
     */
    private List<Data> datas = new ArrayList<>();

    private CstADSlideBaseView.OnItemClickListener onItemClickListener = new CstADSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int position, Object focus, boolean isVideo) {
            if (isVideo) {
                cstAdComomSliderView.play("http://video.example/video_hls_640k_81ec7c81-036d-4d6e-96e9-79459392fc2a.m3u8");

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cstAdComomSliderView = (CstAdComomSliderView) findViewById(R.id.cst_slide_view);
        // Video support is switched on before the data is set.
        cstAdComomSliderView.setHasVideo(true, 1);

        getDatas();
        cstAdComomSliderView.setData(datas);
        cstAdComomSliderView.setOnItemClickListener(onItemClickListener);
    }

    public void getDatas() {
        // Clearing first keeps repeated calls at three entries instead of growing to six.
        datas.clear();
        Data data0 = new Data("http://img2.duitang.com/uploads/item/201208/18/20120818150713_zarnG.jpeg");
        Data data1 = new Data("http://img2.imgtn.bdimg.com/it/u=2351779381,200903731&fm=21&gp=0.jpg");
        Data data2 = new Data("http://img5.imgtn.bdimg.com/it/u=63416545,3669685390&fm=21&gp=0.jpg");
        datas.add(data0);
        datas.add(data1);
        datas.add(data2);
    }

    /**
     * Only the image address comes through the constructor; title is never assigned, so getTitle
     * returns null.
     */
    static class Data implements ISlideModel {
        public String url;
        public String title;

        @Override
        public String getImgUrl() {
            return url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public Data(String url) {
            this.url = url;
        }
    }
}
