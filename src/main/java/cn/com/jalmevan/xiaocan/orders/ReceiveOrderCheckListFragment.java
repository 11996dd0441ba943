/*
 * Pull-to-refresh list of orders that match a pickup code or phone number, both read from the
 * fragment's arguments. The base pull fragment builds its request from getRequestParem, parses
 * replies as CheckOrderListData and shows them through the adapter from getAdapter, which is
 * backed by the shared list. Each row shows booking time, verification status, shop, customer
 * phone (tap to call), pickup code, remark and total. It also shows a nested goods list that
 * starts collapsed to its first item and opens with an arrow. Unverified rows have a confirm
 * button that sends a verification request and then refreshes the list. Tapping a verified row
 * opens the order detail.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.CheckOrderBean;
import cn.com.jalmevan.xiaocan.main.model.CheckOrderListData;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * CheckOrderListData is the parsed response type and CheckOrderBean is the type of each row.
 */
public class ReceiveOrderCheckListFragment extends BasePullRecyclerViewFragment<CheckOrderListData, CheckOrderBean> {

    private BaseRecyclerViewAdapter adapter;
    private String pickUpCode;
    private String phone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "key-string" argument holds the pickup code and "key-id" holds the phone number;
            // either stays null if its argument is missing.
            pickUpCode = getArguments().getString("key-string");
            phone = getArguments().getString("key-id");
        }
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
    }

    @Override
    public void initToolBar() {
        setCenter("订单验证");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        removeDivider();
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Both search values go to the request as they are, so one of them may be null.
        return RequestParemUtils.getTakeoutCheckOrderList(pickUpCode, phone);
    }

    @Override
    public Class<CheckOrderListData> getDataClass() {
        return CheckOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<CheckOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CheckOrderBean>() {
            @Override
            public void onClick(int position, CheckOrderBean checkOrderBean) {
                // Only verified orders (isVerification == 1) open the detail page; tapping any
                // other row does nothing, because those are confirmed with the row's button.
                if (checkOrderBean.getIsVerification() == 1) {//已核销
                    JumpUtils.toReceiveOrderCheckDetailFragment(mActivity, null, checkOrderBean.getOrderId());
                }
            }
        };
    }


    @Override
    public BaseRecyclerViewAdapter<CheckOrderBean> getAdapter() {
        // Backed by the base fragment's list, which the pull-down and pull-up loads fill; the
        // field keeps a reference to the same adapter that is returned.
        adapter = new BaseRecyclerViewAdapter<CheckOrderBean>(mActivity, list) {


            @Override
            protected BaseRecyclerViewHolder<CheckOrderBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.takeout_item_check_order, parent, false)) {
                    @Override
                    public void bindData(final int position,Object object) {
                        // Clears any background drawable on the item root before the row is filled
                        // in.
                        getItemView().setBackgroundDrawable(null);
                        final CheckOrderBean bean= (CheckOrderBean) object;
                        setText(R.id.tv_deliver_time,bean.getBookTime());
                        // Status 0 shows as unverified in grey; any other value shows as verified
                        // in blue.
                        if(bean.getIsVerification()==0){
                            setText(R.id.tv_deliver_status,"未验证");
                            setTextColor(R.id.tv_deliver_status, Color.parseColor("#797979"));
                        }else{
                            setText(R.id.tv_deliver_status,"已验证");
                            setTextColor(R.id.tv_deliver_status, Color.parseColor("#638BBB"));
                        }
                        setText(R.id.tv_shop_name,bean.getShopName());
                        setText(R.id.tv_phone,bean.getConsigneeTel());
                        getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calls only when the order has a non-empty consignee phone.
                                if(bean!=null&&!NoNullUtils.isEmpty(bean.getConsigneeTel())){
                                    RunTimePermissionUtils.onCall(mActivity,bean.getConsigneeTel(),null);
                                }
                            }
                        });
                        setText(R.id.tv_pickup_code, bean.getPickUpCode());
                        setText(R.id.tv_remark,bean.getComment());
                        setText(R.id.tv_goods_type,"商品总价（"+bean.getGoodsCategory()+"）");
                        // Appending "" turns the numeric amount into text for setText.
                        setText(R.id.tv_goods_amount,bean.getAmount()+"");
                        setOnClickListener(R.id.tv_goods_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(bean!=null){
                                    confirm(bean,position);
                                }
                            }
                        });
                        // The confirm button shows only for orders that are not yet verified, so a
                        // verified row cannot be confirmed again.
                        setVisible(R.id.tv_goods_confirm,bean.getIsVerification()==1?false:true);
                        RecyclerView recyclerView=(RecyclerView) getView(R.id.rv_goods);
                        // The nested goods list gets a new layout manager and adapter on every
                        // bind, because holders are reused for different orders.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                        // Starts with no data; the goods are filled in just below.
                        final CommonAdapter commonAdapter=new CommonAdapter<CheckOrderBean.Goods>(mActivity,null,R.layout.item_check_goods) {
                            @Override
                            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, CheckOrderBean.Goods o) {
                                holder.setText(R.id.tv_goods_name,o.getGoodName());
                                holder.setText(R.id.tv_goods_num,"x"+o.getGoodNum());
                                holder.setText(R.id.tv_goods_amount,o.getGoodPrice());
                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_pic),o.getPicAddr());
                            }
                        };

                        recyclerView.setAdapter(commonAdapter);
                        // With more than one good, only the first is shown and the arrow appears;
                        // for example, 3 goods show 1 row. With exactly one good, it is shown and
                        // the arrow is hidden.
                        if(!NoNullUtils.isEmptyOrNull(bean.getGoodsList())){
                            if(bean.getGoodsList().size()>1){
                                List goods=new ArrayList();
                                goods.add(bean.getGoodsList().get(0));
                                commonAdapter.setDatas(goods);
                                getView(R.id.iv_arrow_down).setVisibility(View.VISIBLE);
                            }else{
                                commonAdapter.setDatas(bean.getGoodsList());
                                getView(R.id.iv_arrow_down).setVisibility(View.GONE);
                            }
                        }
                        getView(R.id.iv_arrow_down).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the bean's expand flag is true, all goods are shown with an
                                // up arrow; otherwise only the first good is shown with a down
                                // arrow.
                                if(bean.isCstExpland()){
                                    commonAdapter.setDatas(bean.getGoodsList());
                                    ((ImageView) getView(R.id.iv_arrow_down)).setImageResource(R.drawable.arrow_gray_up);
                                }else{
                                    if(!NoNullUtils.isEmptyOrNull(bean.getGoodsList())){
                                        List goods=new ArrayList();
                                        goods.add(bean.getGoodsList().get(0));
                                        commonAdapter.setDatas(goods);
                                    }
                                    ((ImageView) getView(R.id.iv_arrow_down)).setImageResource(R.drawable.arrow_gray_down);

                                }
                                // The flag is flipped after the view changes and is stored on the
                                // bean, not on the holder.
                                bean.setCstExpland(!bean.isCstExpland());
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so there is one view type.
                return 0;
            }
        };
        return adapter;
    }

    private void confirm(final CheckOrderBean bean, int pos) {
        // Builds the verification request from the order id and the value 1.
        final RequestParem para = RequestParemUtils.getTakeoutCheckOrderConfirm(bean.getOrderId(), 1);
        IonNetInterface.get().doRequest(para, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("核验成功~");
                // Reloads from the top so the confirmed row shows as verified and its confirm
                // button is hidden.
                onAutoPullDown();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Switches the list back to its loaded view when the request ends; if the request
                // did not succeed, the server's message is shown as a toast.
                showSuccessView();
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Sets the text shown when the search finds no orders.
        setNoData("这里空空如也~");
    }

    @Override
    public void setNoData(String msg) {
        // The empty-state view is set up only once the recycler view exists.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, R.drawable.order_empty);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#8A8A8A"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(15));
        }
    }

    @Override
    public boolean isPullDown() {
        // Both pull-down refresh and pull-up loading of more pages are turned on.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
