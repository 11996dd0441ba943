/*
 * Lets the user type a goods category name and save it, either creating a new category or renaming
 * one that was passed in. onCreate reads the optional category from the arguments, and
 * initSuccessView copies its name into the text field. The save button checks that the trimmed
 * name is not empty, builds a new bean from it and picks an add or an edit request. On success the
 * screen shows a toast and closes with RESULT_OK, and on failure the server's message is shown as
 * a toast.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsCategoryEditBinding;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodsCategoryEditFragment extends BaseBindingLoadingFragment<FragmentShopGoodsCategoryEditBinding> {

    /**
     * Set in getSuccessLayoutByView and null until then, so setData and check work only after the
     * success view has been inflated.
     */
    FragmentShopGoodsCategoryEditBinding mBinding;

    /**
     * Category passed in under "key-bean"; null means a new category. It picks the toolbar title,
     * the prefilled name and whether saving adds or edits.
     */
    private TakeoutGoodsCategoryRootBean oldCategoryBean;

    @Override
    public void initToolBar() {
        if(oldCategoryBean!=null) {
            setCenter("编辑商品分类");
        }else {
            setCenter("新增商品分类");
        }

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();

        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check returns false when the trimmed name is empty, and then no request is sent
                // and the keyboard stays open.
                if (check()){
                    TakeoutGoodsCategoryRootBean addCategoryBean = new TakeoutGoodsCategoryRootBean();
                    // The name is trimmed, so "  Drinks " is sent as "Drinks".
                    addCategoryBean.setTagName(mBinding.nameET.getText().toString().trim());
                    if(oldCategoryBean!=null) {
                        // Copies the old code and display flag so that only the name differs from
                        // the old category.
                        addCategoryBean.setTagCode(oldCategoryBean.getTagCode());
                        addCategoryBean.setDisplay(oldCategoryBean.getDisplay());

                        // A tag code of 0 is handled as if no category existed: an add request is
                        // sent with the new name instead of an edit.
                        if(oldCategoryBean.getTagCode()==0) {
                            requestgetTakeoutGoodsCategoryAdd(addCategoryBean);
                        }else {
                            requestTakeoutGoodsCategoryEdit(addCategoryBean);
                        }
                    }else {
                        requestgetTakeoutGoodsCategoryAdd(addCategoryBean);
                    }
                    // Runs right after the request is started, without waiting for the response.
                    SoftInputUtils.closedSoftInput(mActivity);
                }
            }
        });

        topBanner.setRightTextColor(Color.BLACK);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStyle(mActivity,false,true,getResources().getColor(R.color.white));
        if(getArguments()!=null) {
            // Same key that ShopGoodsCategoryEditMoreDialogFragment.newInstance uses; missing
            // arguments leave the field null and the screen in add mode.
            oldCategoryBean = (TakeoutGoodsCategoryRootBean) getArguments().getSerializable("key-bean");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout successView) {
        // Not attached here; the root is returned for the base class to place in successView.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_goods_category_edit, successView, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        if(oldCategoryBean!=null) {
            setData(oldCategoryBean);
        }
    }

    /**
     * The add request takes the name plus the business code, the city id as a string and the
     * school id of the stored shop; the bean's tag code and display flag are not sent.
     */
    private void requestgetTakeoutGoodsCategoryAdd(TakeoutGoodsCategoryRootBean addCategoryBean) {
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsCategoryAdd(addCategoryBean.getTagName(),shopBean.getBusinessCode(), shopBean.getCityId()+"",shopBean.getSchoolId());
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class){
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                Intent intent = new Intent();
                // The empty Intent carries no data, so the caller receives only the result code.
                finishAllWithResult(Activity.RESULT_OK,intent);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);

                // Failure is reported here rather than in onSuccess; the message comes from the
                // server's ResultMessage.
                if (!message.isSuccess()){
                    AlyToast.show(message.getMessage());
                    return;
                }
            }
        });
    }

    private void requestTakeoutGoodsCategoryEdit(TakeoutGoodsCategoryRootBean addCategoryBean) {
        // Only the tag code and the new name are sent; the display flag copied into the bean is
        // not part of this request.
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsCategoryEdit(addCategoryBean.getTagCode(),addCategoryBean.getTagName());
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class){
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                Intent intent = new Intent();
                finishAllWithResult(Activity.RESULT_OK,intent);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);

                if (!message.isSuccess()){
                    AlyToast.show(message.getMessage());
                    return;
                }
            }
        });
    }


    /**
     * A null bean leaves the field unchanged; mBinding must already be inflated.
     */
    public void setData(TakeoutGoodsCategoryRootBean bean){
        if(bean!=null){
            mBinding.nameET.setText(bean.getTagName());
        }
    }

    private boolean check() {

        if (mBinding.nameET.getText().toString().trim().isEmpty()){
            AlyToast.show("请输入分类名称");
            return false;
        }


        return true;
    }


    @Override
    public void onReloadData() {
        // The screen loads nothing remotely, so reloading just shows the success view again.
        showSuccessView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
