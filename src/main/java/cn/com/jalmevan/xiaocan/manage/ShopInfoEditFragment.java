/*
 * Edits one text field of the current shop (name, notice, introduction or phone), chosen by an
 * integer type passed in the arguments along with the starting text. onCreate reads the arguments,
 * and initView sets the title, input limits and prefilled text. The toolbar's save action calls
 * submit, which sends the matching edit request. On success the cached shop record is updated with
 * the same text and the screen closes; on failure the result message is shown and the screen stays
 * open.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

/**
 * 编辑店铺信息的fragment
 */
public class ShopInfoEditFragment extends BaseFragment {

    private int type;
    private String info;
    private ClearableEditText editText;
    private int shopId;

    public static final int TYPE_NAME = 0; //店铺名字
    public static final int TYPE_NOTICE = 1; //店铺公告
    public static final int TYPE_DESC = 2; //店铺简介
    public static final int TYPE_MOBILE = 3;
    public static final int TYPE_MOBILE_SAAS = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing type falls back to TYPE_NAME, and a missing string becomes empty so that
            // setSelection below gets a valid length.
            type = bundle.getInt("key-int",TYPE_NAME);
            info = bundle.getString("key-string") == null ? "" : bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });

        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(UserInfoUtils.getShopBean() != null){
            // Without a cached shop, shopId stays 0 and is sent as is.
            shopId = UserInfoUtils.getShopBean().getId();
        }
        editText = findViewById(R.id.et_shop_info);
        editText.setText(info);
        editText.setSelection(info.length());
        switch (type){
            case TYPE_NAME:
                setCenter("店铺名称");
                // The name is capped at 20 characters, and the introduction and notice at 30; the
                // two phone types only switch the keyboard and set no length cap.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case TYPE_DESC:
                setCenter("店铺简介");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case TYPE_NOTICE:
                setCenter("店铺公告");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case TYPE_MOBILE:
                setCenter("客服电话");
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case TYPE_MOBILE_SAAS:
                setCenter("店铺电话");
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
    }

    /**
     * Reads the field's current text and picks the request builder by type; the same text is read
     * again on success to update the cache.
     */
    private void submit() {
        RequestParem requestParem = null;
        switch (type){
            case TYPE_NAME:
                requestParem = RequestParemUtils.getEditShopName(shopId,editText.getText().toString());
                break;
            case TYPE_DESC:
                requestParem = RequestParemUtils.getEditShopIntroduction(shopId,editText.getText().toString());
                break;
            case TYPE_NOTICE:
                requestParem = RequestParemUtils.getEditShopContent(shopId,editText.getText().toString());
                break;
            case TYPE_MOBILE:
            // Both phone types are saved through the same service-phone request, and on success
            // they update the same cached field.
            case TYPE_MOBILE_SAAS:
                requestParem = RequestParemUtils.getEditShopServiceTel(shopId,editText.getText().toString());
                break;
        }
        request(requestParem, new RequestListner<String>(getRequestTag(),String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中~");
            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("修改成功");
                // Writes the submitted text into the locally cached shop record, matching what the
                // request just saved.
                switch (type){
                    case TYPE_NAME:
                        UserInfoUtils.updateShopName(editText.getText().toString());
                        break;
                    case TYPE_DESC:
                        UserInfoUtils.updateShopIntroduction(editText.getText().toString());
                        break;
                    case TYPE_NOTICE:
                        UserInfoUtils.updateShopContent(editText.getText().toString());
                        break;
                    case TYPE_MOBILE:
                    case TYPE_MOBILE_SAAS:
                        UserInfoUtils.updateShopTel(editText.getText().toString());
                        break;
                }
                // Closes the screen before passing the result on to the base listener.
                finishAll();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Runs after both success and failure, so the wait dialog is always dismissed;
                // only a failed result shows its message as a toast.
                super.onEnd(e);
                dismissWaitDialog();
                if(!e.isSuccess())
                AlyToast.show(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_edit;
    }

}
