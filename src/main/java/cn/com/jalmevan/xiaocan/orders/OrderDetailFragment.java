/*
 * A dialog fragment that lists the goods of one order. newInstance stores the order id in the
 * arguments, and onCreate reads it back. onCreateView builds an adapter over the shared list and
 * then starts the request. On success the list is replaced with the response and handed to the
 * adapter, and the header shows the first item's order id; on failure the server message is
 * toasted. Each goods row has a nested list of its attributes, styled by whether an attribute has
 * a positive count.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends DialogFragment {
    private String ordId;
    /**
     * The adapter and the request callback use this same list. It is cleared and refilled on each
     * successful response.
     */
    private List<OrderGoodsBean> list = new ArrayList<>();

    private TextView orderCodeTV;
    private RecyclerView goodsRV;
    private CommonAdapter mAdapter;


    public static OrderDetailFragment newInstance(String ordId) {

        OrderDetailFragment fragment = new OrderDetailFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putString("key-string", ordId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments不为空，再通过getString获取数据
        if (args != null) {
            ordId = args.getString("key-string");
        }
        // Keeps this fragment instance, and with it ordId and list, across activity re-creation.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        orderCodeTV = (TextView) mainView.findViewById(R.id.tv_order_code);
        goodsRV = (RecyclerView) mainView.findViewById(R.id.rv_goods);
        goodsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<OrderGoodsBean>(getActivity(), R.layout.fragment_item_order_goods, list) {

            @Override
            public void convert(ViewHolder holder, OrderGoodsBean beanParent) {

                // Only the first row shows the top divider. It is set on every bind so a recycled
                // row does not keep a stale state.
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
                holder.setText(R.id.tv_goods_name, beanParent.getGoodName());
                holder.setText(R.id.tv_count, "x" + beanParent.getGoodNum());
                // The price is a decimal with trailing zeros stripped. Example: 12.50 gives
                // "12.5", and 10.00 gives "10", because toPlainString avoids the "1E+1" form that
                // stripping alone produces.
                holder.setText(R.id.tv_price, "￥" + beanParent.getGoodPrice().stripTrailingZeros().toPlainString());

                RecyclerView rvAttribute = (RecyclerView) holder.getView(R.id.rv_attribue);
                // The nested list gets a fresh layout manager each time a row is bound.
                rvAttribute.setLayoutManager(new LinearLayoutManager(mContext));

                // Rows whose attribute list is empty hide the nested list entirely.
                if (!NoNullUtils.isEmptyOrNull(beanParent.getAttributeList())) {
                    rvAttribute.setVisibility(View.VISIBLE);

                    // A new inner adapter is built on every bind, over that item's own attribute
                    // list.
                    CommonAdapter mAdapterInner = new CommonAdapter<OrderGoodsBean.AttributeGoodsBean>(getActivity(), R.layout.fragment_item_order_goods_inner, beanParent.getAttributeList()) {
                        @Override
                        public void convert(ViewHolder holder, OrderGoodsBean.AttributeGoodsBean beanChild) {

                            // A missing attribute price leaves the text blank instead of showing a
                            // bare currency sign.
                            holder.setText(R.id.tv_attribute_price, NoNullUtils.isEmpty(beanChild.getGoodPrice()) ? "" : "￥" + beanChild.getGoodPrice());

                            TextView attrNameTV = (TextView) holder.getView(R.id.tv_attribute_name);

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.layout_root).getLayoutParams();

                            // An attribute with a positive count is shown as an add-on: " +name",
                            // its count, 17sp dark text and a top margin. Otherwise it gets no
                            // count, 13sp grey text and zero margin. Both branches set every
                            // property, because a recycled holder may carry the other style.
                            if (beanChild.getGoodNum() > 0) {
                                holder.setText(R.id.tv_attribute_num, "x" + beanChild.getGoodNum());
                                attrNameTV.setTextSize(17);
                                attrNameTV.setText(" +" + beanChild.getGoodName());
                                attrNameTV.setTextColor(Color.parseColor("#E6333333"));
                                params.topMargin = DisplayUtils.getQToPx(R.dimen.q17);
                            } else {
                                holder.setText(R.id.tv_attribute_num, "");
                                attrNameTV.setTextSize(13);
                                attrNameTV.setText(beanChild.getGoodName());
                                attrNameTV.setTextColor(Color.parseColor("#E6999999"));
                                params.topMargin = 0;
                            }
                            // The edited params are set back on the view so the new margin takes
                            // effect.
                            holder.getView(R.id.layout_root).setLayoutParams(params);

                        }
                    };
                    rvAttribute.setAdapter(mAdapterInner);
                } else {
                    rvAttribute.setVisibility(View.GONE);
                }

            }
        };
        goodsRV.setAdapter(mAdapter);
        // The request runs every time the view is created.
        request();
        return mainView;
    }

    private void request() {
        RequestParem requestParem = RequestParemUtils.getTakeoutOrderGoods(ordId);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<OrderGoodsBean>(OrderGoodsBean.class) {

            @Override
            public boolean onSuccess(List<OrderGoodsBean> objects) throws Exception {
                // The list is cleared first so a repeated response does not duplicate rows.
                list.clear();
                list.addAll(objects);
                // The header is filled only when a first item exists.
                if (objects != null && !objects.isEmpty() && objects.get(0) != null) {
                    NoNullUtils.setText(orderCodeTV, "订单号：" + objects.get(0).getOrderId());
                }

                mAdapter.setDatas(list);

                return super.onSuccess(objects);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures produce a toast. Success is already handled in onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
