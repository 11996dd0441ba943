/*
 * Shows a pull-to-refresh, paged list of takeout orders waiting for refund review, fetched with
 * the request from RequestParemUtils and parsed as RefundOrderListData. The base fragment drives
 * loading and calls back into this class for the layout, request, adapter and item clicks.
 * onLoadOver and onNoData then show or hide a top banner with the order count and a
 * review-deadline hint. Reloads come from the refresh methods, from a login change event on
 * EventBus, or from a child screen returning RESULT_OK for request code 900.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderBean;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderListData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenddingRefundListFragment extends BasePullRecyclerViewFragment<RefundOrderListData, RefundOrderBean> implements OnFragmentRefreshListener {

    public static PenddingRefundListFragment getInstance() {
        return new PenddingRefundListFragment();
    }

    private LinearLayout mHintLayout;
    private TextView mCountTV;
    private TextView mHintTV;

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pendding_refund_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The banner views are looked up after super has set up the list, and are later shown or
        // hidden by onLoadOver and onNoData.
        mHintLayout = (LinearLayout) findViewById(R.id.layout_top);
        mCountTV = (TextView) findViewById(R.id.tv_count);
        mHintTV = (TextView) findViewById(R.id.tv_hint);
        SpannableString spannableString = new SpannableString("请在今晚24:00前进行审核，逾期将移交平台全权处理");
        // Span indices are start-inclusive and end-exclusive, so 4 to 9 colours characters 4
        // through 8, the "24:00" part of the hint, in the app pink.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_pink)), 4, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mHintTV.setText(spannableString);
        setNoData(null, R.drawable.pic_no_pendding_refund_order);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy; without it onLoginChange
        // would never be delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutPenddingRefundOrder();
    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        // An empty result hides the banner; otherwise the banner is shown with the base class's
        // total field plus the 单 suffix, e.g. a total of 3 gives "3单".
        super.onLoadOver(isEmpty);
        if (isEmpty) {
            NoNullUtils.setVisible(mHintLayout, false);
        } else {
            NoNullUtils.setVisible(mHintLayout, true);
            NoNullUtils.setText(mCountTV, total + "单");
        }
    }

    @Override
    public void refresh(String startDate, String endDate) {
        onAutoPullDownReal();
    }

    @Override
    public void refresh() {
        onAutoPullDownReal();
    }

    @Override
    public Class getDataClass() {
        return RefundOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<RefundOrderBean>() {
            @Override
            public void onClick(int position, RefundOrderBean refundOrderBean) {
                if (refundOrderBean != null) {
                    // Opens the detail screen for the tapped order's id; a null bean from the
                    // adapter is ignored.
                    JumpUtils.toPenddingRefundDetailFragment(mActivity, refundOrderBean.getOrderId());
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new PenddingRefundListAdapter(mActivity, list,mFragmentManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 900 with RESULT_OK triggers a reload; any other result is left to the
        // base class.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void onNoData() {
        super.onNoData();
        // Hiding the banner here keeps an old count from staying above the empty-state picture set
        // in initRecylerView.
        NoNullUtils.setVisible(mHintLayout, false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Delivered on the main thread, so the reload can touch views directly.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
