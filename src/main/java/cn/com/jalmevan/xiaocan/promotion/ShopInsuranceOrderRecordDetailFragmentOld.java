/*
 * Requests the insurance order detail for the id in the "key-id" argument. Nothing is done with a
 * successful result beyond the base listener's handling, and a failure shows the server message.
 * The base class is told to start in its loading state and to inflate the layout from
 * getBindingLayoutId. onReloadData sends the same request again.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceOrderDetailBinding;

public class ShopInsuranceOrderRecordDetailFragmentOld extends BaseBindingLoadingFragment<FragmentShopInsuranceOrderDetailBinding>{

    private String orderId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        // The base toolbar setup runs first, and then the title and back button are set over it.
        super.initToolBar();
        setCenter("电子保单");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        requestStatus();
    }




    private void requestStatus(){
        RequestParem requestParem = RequestParemUtils.getInsuranceOrderRecordDetail(orderId);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class){
            @Override
            public boolean onSuccess(String data) throws Exception {
                // The data is not used; the base listener's result is returned unchanged.
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


    @Override
    public void onReloadData() {
        requestStatus();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_insurance_order_detail;
    }
}
