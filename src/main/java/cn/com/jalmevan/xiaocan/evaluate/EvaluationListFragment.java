/*
 * Shows one tab of a paged evaluation list that supports pull-to-refresh, where the tab number
 * read from the arguments bundle picks the filter the list request uses. Only tab 2 gets a header
 * with a content checkbox and a row of score buttons. Changing either stores the filter in a field
 * and triggers an automatic pull-down reload, which rebuilds the request from those fields. A
 * separate count request fills the score buttons with labelled totals; it runs at view setup and
 * again after each successful reply, which arrives through showReplyResult from the presenter
 * created here and passed to the adapter.
 */
package cn.com.jalmevan.xiaocan.evaluate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.evaluate.Contract.ReplyCommentContract;
import cn.com.jalmevan.xiaocan.evaluate.Contract.ReplyCommentPresenter;
import cn.com.jalmevan.xiaocan.main.model.EstimateCountBean;
import cn.com.jalmevan.xiaocan.main.model.EvaluationBean;
import cn.com.jalmevan.xiaocan.main.model.EvaluationBeanDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 评论首页列表tab页
 */
public class EvaluationListFragment extends BasePullRecyclerViewFragment<EvaluationBeanDataList,EvaluationBean> implements ReplyCommentContract.IView {

    /**
     * Read from the key-int argument and left at 0 when there is no bundle. Values 0, 1 and 2
     * select the request filters in getRequestParem, and any other value makes it return null.
     */
    private int tabId;

    private View mHeaderView;

    /**
     * Built in onCreate with this fragment as its view, then passed to the adapter so reply
     * results come back to showReplyResult.
     */
    private ReplyCommentContract.IPresenter iPresenter;
    /**
     * Holds four labelled totals in the order all, good, medium, bad. It is empty until the first
     * count response arrives, and until then the header buttons keep their layout text.
     */
    private List<String> commentNumList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle != null){
            tabId=bundle.getInt("key-int");
        }
        iPresenter = new ReplyCommentPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "评价列表", null);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Adds a grey divider between rows, with its thickness taken from the q2 dimension.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.q2), Color.parseColor("#e3e3e3")));
        // Requests the totals as soon as the view is set up; the response updates the header
        // buttons if the header already exists.
        getCommentNum();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Tabs 0 and 1 use fixed filter values. Tab 2 reads the live showContent and showScore
        // fields, so each reload on that tab picks up the latest header choices.
        if (tabId == 0) {
            return RequestParemUtils.getEvaluationList(0, 3, 0);
        }else if (tabId == 1) {
            return RequestParemUtils.getEvaluationList(0, 0, 0);
        }else if (tabId == 2){
            return RequestParemUtils.getEvaluationList(showContent, showScore, -1);
        }
        return null;
    }

    @Override
    public Class<EvaluationBeanDataList> getDataClass() {
        return EvaluationBeanDataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<EvaluationBean> getAdapter() {
        // The adapter receives the presenter so it can start replies itself; list is the base
        // class's data list.
        return new EvaluationListAdapter(mActivity,list, iPresenter);
    }

    @Override
    public OnRecyclerViewItemClickListener<EvaluationBean> getOnItemClickListener() {
        return null;
    }

    /** 显示内容*/
    private int showContent;
    /**星级*/
    private int showScore;

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void addHeaderFooterView() {
        // Only the filter tab gets a header; the other tabs add nothing.
        if (tabId == 2){
            mHeaderView = mInflater.inflate(R.layout.header_evaluation_list, null, false);
            CheckBox showContentCB = mHeaderView.findViewById(R.id.showContentCB);
            showContentCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checked maps to 1 and unchecked to 0, and the pull-down reload then
                        // re-runs getRequestParem with the new value.
                        showContent = 1;
                    }else {
                        showContent = 0;
                    }
                    onAutoPullDown();
                }
            });
            initScoreTextView();
            // Sets full screen width explicitly, because the view was inflated without a parent
            // and so has no layout params of its own.
            mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(Constant.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
            addHeaderView(mHeaderView);
        }
    }

    /**初始化星星评分的状态*/
    private void initScoreTextView() {
        // The check matters because the count response also calls this method. On tabs 0 and 1
        // mHeaderView stays null, so the call does nothing there.
        if (mHeaderView != null) {
            final LinearLayout scoreLL = mHeaderView.findViewById(R.id.scoreLL);
            for (int i = 0;i<scoreLL.getChildCount();i++){
                TextView mTextView = (TextView) scoreLL.getChildAt(i);
                // Labels are applied only once the list holds all four totals. Child i takes entry
                // i, so the first button shows the "all" total.
                if (commentNumList.size() > 3) {
                    if (commentNumList.get(i) != null) {
                        mTextView.setText(commentNumList.get(i));
                    }
                }
                // Copied into a final local so each listener keeps its own index. For example,
                // clicking button 2 highlights it and sets showScore to 2 before reloading.
                final int select = i;
                // Each call replaces the earlier listener, so running this again after new counts
                // does not stack listeners.
                scoreLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeScoreStyle(select);
                        showScore = select;
                        onAutoPullDown();

                    }
                });
            }
        }
    }

    /**星级改变*/
    private void changeScoreStyle(int select) {
        // This assumes the header exists; it is reached only from score button clicks, and those
        // buttons exist only in the header.
        LinearLayout scoreLL = mHeaderView.findViewById(R.id.scoreLL);
        for (int i = 0;i<scoreLL.getChildCount();i++){
            TextView mTextView = (TextView) scoreLL.getChildAt(i);

            // Exactly one button gets the filled highlight and white text, and every other button
            // is reset to the light style, so the previous selection clears on each click.
            if (i == select) {
                mTextView.setBackgroundResource(R.drawable.shape_bg_ff4a61_radius_6);
                mTextView.setTextColor(Color.parseColor("#ffffff"));
            }else {
                mTextView.setBackgroundResource(R.drawable.shape_bg_25f2596c_radius_3);
                mTextView.setTextColor(Color.parseColor("#4a4a4a"));
            }
        }
    }

    @Override
    public void showReplyResult(long evaluationId, int position, String replyCommentContent) {
        // When the parent is the evaluation home fragment, this refreshes every tab through it. It
        // then reloads the totals so the score labels match.
        if (getParentFragment() instanceof EvaluationHomeFragment) {
            ((EvaluationHomeFragment) getParentFragment()).refreshAll();
        }
        getCommentNum();
    }


    /**
     * Fetches the evaluation totals. On a non-null response, it rebuilds the four labels from
     * scratch and reapplies them to the header.
     */
    private void getCommentNum(){
        RequestParem requestParem = RequestParemUtils.getEstimateCount();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<EstimateCountBean>(EstimateCountBean.class){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(EstimateCountBean data) throws Exception {
                if (data != null) {
                    // The list is cleared first, so repeated calls never grow it past four
                    // entries.
                    commentNumList.clear();
                    commentNumList.add("全部 " + data.getTotalNum());
                    commentNumList.add("好评 " + data.getPraiseNum());
                    commentNumList.add("中评 " + data.getMiddleNum());
                    commentNumList.add("差评 " + data.getBadNum());

                    initScoreTextView();
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request shows its server message as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


}
