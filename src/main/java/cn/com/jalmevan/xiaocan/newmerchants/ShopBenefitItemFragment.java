/*
 * Shows one benefit's content as a vertical list of images, with each section's subtitle placed
 * above its first image. onCreate takes the benefit bean from the base class's bundle under the
 * key "key-bean". initView needs that bean: it flattens the bean's content sections into
 * ShopBenefitImageBean rows and hands them to a CommonAdapter that binds one optional title and
 * one optional image per row.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitImageBean;

import java.util.ArrayList;
import java.util.List;

public class ShopBenefitItemFragment extends BaseFragment {
    private RecyclerView recyclerView;

    private ShopBenefitBean shopBenefitBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null){
            shopBenefitBean = (ShopBenefitBean) bundle.getSerializable("key-bean");
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Flattening example: sections A with three images, B with an empty or null list, and C
        // with two images give five rows. Rows 0 and 3 carry the subtitles of A and C. B adds no
        // rows, so its subtitle is never shown.
        List<ShopBenefitImageBean> datas = new ArrayList<>();

        for (int i = 0; i<shopBenefitBean.getContent().size(); i++) {
            ShopBenefitBean.ContentBean contentBean = shopBenefitBean.getContent().get(i);

            if (!NoNullUtils.isEmptyOrNull(contentBean.getList())){
                for (int j = 0; j<contentBean.getList().size(); j++) {
                    // Only the first image of a section gets the subtitle; later images get null,
                    // so convert hides the title view for them.
                    datas.add(new ShopBenefitImageBean(j == 0 ? contentBean.getSubTitle() : null, contentBean.getList().get(j)));
                }
            }
        }

        recyclerView.setAdapter(new CommonAdapter<ShopBenefitImageBean>(mActivity, R.layout.item_shop_benefit_item_img, datas) {
            @Override
            public void convert(ViewHolder holder, ShopBenefitImageBean o) {
                holder.getItemView().setBackgroundResource(R.color.transparent);

                // Both branches set visibility because holders are reused across rows; setting it
                // in only one branch would leave a recycled row showing an earlier row's title.
                if (!NoNullUtils.isEmpty(o.getTitle())) {
                    NoNullUtils.setVisible(holder.getView(R.id.tv_title), true);
                    NoNullUtils.setText((TextView) holder.getView(R.id.tv_title), o.getTitle());
                }else {
                    NoNullUtils.setVisible(holder.getView(R.id.tv_title), false);

                }

                // The image gets the same reset: a row with an empty image string hides the view
                // instead of keeping an earlier picture.
                if (!NoNullUtils.isEmpty(o.getImg())) {
                    holder.setVisible(R.id.iv_img, true);
                    LoadImgUtils.loadImageAsFitXY((ImageView) holder.getView(R.id.iv_img),
                            o.getImg());
                }else {
                    holder.setVisible(R.id.iv_img, false);

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_benefit_item;
    }
}
