/*
 * Ad carousel that shows images, but swaps in a video player on the page whose index modulo
 * realSize equals videoPos when hasVideo is set. The adapter builds each page, and building the
 * video page stores it in the shared player field, which the click, page-change, play and pause
 * methods then act on. Auto-play is off after every constructor.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.video.CstBannerVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播控件，支持在 videoPos 位置显示视频播放器
 */
public class CstAdComomSliderView<T extends ISlideModel> extends CstADSlideBaseView<T> {
    private CstBannerVideoPlayer player;
    public List<CstBannerVideoPlayer> playerList = new ArrayList<>();

    public CstAdComomSliderView(Context context) {
        super(context);
        isAutoPlay = false;
    }

    public CstAdComomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isAutoPlay = false;
    }

    public CstAdComomSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isAutoPlay = false;
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        return new CommonrViewAdapter();
    }


    @Override
    protected void onClickItem(View v, T data) {
        // Clicking the video page makes it the active player and shows its progress bar. Clicks on
        // image pages do nothing here.
        if (v != null && hasVideo && v instanceof CstBannerVideoPlayer) {
            player = (CstBannerVideoPlayer) v;
            player.showProgressBar(true);
        }
    }

    @Override
    protected void onChanged(int pos) {
        // When pos is not videoPos, the current player is paused, so video stops while an image is
        // shown.
        if (list != null && hasVideo && pos != videoPos) {
            if (player != null) {
                player.onPause();
            }
        }
    }

    /**
     * Does nothing until the video page has been built, since only the adapter or a click sets
     * player.
     */
    public void play(String url) {
        if (player != null) {
            player.loadUrl(url);
        }
    }


    public void onPause() {
        if (player != null) {
            player.onPause();
        }
    }

    public void onDestory() {
        if (player != null) {
            player.onPause();
        }
    }


    class CommonrViewAdapter extends CstAutoSlideViewAdapter {
        @Override
        protected View getView(int position) {
            if (context != null) {
                // Maps the looping position back to a data index; for example, with realSize 4,
                // position 9 gives slot 1.
                int i = position % realSize;
                if (getItem(position) != null) {
                    if (hasVideo == false) {
                        ImageView imageView = new ImageView(context);
                        LoadImgUtils.loadImgWithBuy(imageView, getItem(position).getImgUrl());

                        return imageView;
                    } else if (hasVideo == true && i != videoPos) {
                        ImageView imageView = new ImageView(context);
                        LoadImgUtils.loadImgWithBuy(imageView, getItem(position).getImgUrl());

                        return imageView;
                    } else if (hasVideo == true && i == videoPos) {
                        // Each rebuild of the video page creates a new player and overwrites the
                        // field, so later calls reach the latest one.
                        player = new CstBannerVideoPlayer(context);
                        player.setCoverImage(getItem(position).getImgUrl());
                        return player;
                    }
                }
            }
            // Returned when context or the item is null.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


    }
}
