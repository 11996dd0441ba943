/*
 * Lists today's meal orders in a pullable list, with a colored hint above it that gives how many
 * remain to be made. The query date is a yyyyMMdd string taken in onCreate and again on every
 * onRefresh, so a reload after midnight asks for the new day. A CountDownTimer ticking once a
 * second redraws the whole adapter, so the times shown in rows can move; it starts in onCreate,
 * restarts in onResume and is cancelled in onDestroyView. The adapter is handed this fragment, and
 * updateList drops a row while keeping the count, hint and empty view in step.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;
import cn.com.jalmevan.xiaocan.main.model.OrderListData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MealOrderListFragment extends BasePullRecyclerViewFragment<OrderListData, OrderBean>
        implements OnFragmentRefreshListener {

    /**
     * This is the only date used in requests; the dates passed to refresh(start, end) are ignored.
     */
    private String today;
    private CountDownTimer countDownTimer;
    LinearLayout mHintLayout;
    TextView hintTV;

    public static MealOrderListFragment getInstance() {
        return new MealOrderListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date date = new Date();

        today = new SimpleDateFormat("yyyyMMdd").format(date);

        EventBus.getDefault().register(this);

        // A total of 86,400,000 ms in 1,000 ms steps gives one redraw per second for a day.
        // onFinish does nothing, so the redraws stop after that until the timer is started again.
        countDownTimer = new CountDownTimer(24 * 3600 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                refreshSeconds();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getSearchOrderByMeal(today);
    }

    @Override
    protected void initRecylerView(RecyclerView contentRecyclerView) {
        super.initRecylerView(contentRecyclerView);
        // These are looked up after the base class sets up the list, from the layout given by
        // getLayoutId. Later uses guard them with NoNullUtils or a null check.
        mHintLayout = (LinearLayout) findViewById(R.id.layout_top);
        hintTV = (TextView) findViewById(R.id.hintTV);
        setNoData(null, R.drawable.app_icon_meal_no_data);
    }

    @Override
    protected void onRefresh() {

        // Resets today before the base refresh builds its request, so getRequestParem sees the
        // current day.
        Date date = new Date();
        today = new SimpleDateFormat("yyyyMMdd").format(date);
        super.onRefresh();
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
    protected void onLoadOver(boolean isEmpty) {
        // An empty result hides the hint. Otherwise the hint shows the inherited total.
        if (isEmpty) {
            NoNullUtils.setVisible(mHintLayout, false);
        }else{
            NoNullUtils.setVisible(mHintLayout, true);
            updateOrderHintText(total + "");
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public Class getDataClass() {
        return OrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<OrderBean> getOnItemClickListener() {
        return null;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        OrderListAdapter adapter = new OrderListAdapter(mActivity, list, true, false, mFragmentManager);
        adapter.setiShowOverTimeMode(true);
        adapter.setFragment(this);
        return adapter;
    }

    /**
     * Removes the row at pos only when pos is a valid index, but lowers total and rewrites the
     * hint in every case. Example: total 3 and pos 0 remove the first row and show 2. When total
     * reaches 0 or below, the hint hides and the no-data view shows.
     */
    public void updateList(int pos){
        if (pos>= 0) {
            if (list != null && pos < list.size()) {
                list.remove(pos);
                adapter.notifyDataSetChanged();
            }
        }
        total=total-1;
        updateOrderHintText(total+"");
        if (total<=0) {
            NoNullUtils.setVisible(mHintLayout, false);
            showNoDataView();
        }
    }


    private void updateOrderHintText(String count) {
        StringBuilder hintText = new StringBuilder();
        hintText.append("今日剩余待制作的订单：");
        hintText.append(count);
        hintText.append("单，制作完毕可点击");
        hintText.append("\"已出餐" + " 通知取餐\"");

        SpannableString spannableString = new SpannableString(hintText);

        // Colors by character ranges: the fixed prefix is 11 characters and the middle text is 9.
        // With count "12", the spans are gray 0–11, red 11–13, gray 13–21, and red from 22 to the
        // end over the quoted text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#787878")),
                0, 11, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")),
                11, count.length() + 11, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#787878")),
                count.length() + 11, count.length() + 11 + 9 - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")),
                (11 + count.length() + 9), hintText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (hintTV != null) {
            hintTV.setText(spannableString);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void refreshSeconds() {
        // Called on every timer tick; it rebinds all rows rather than a single one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meal_order_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() sets the countdown back to the full day on each resume.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

}
