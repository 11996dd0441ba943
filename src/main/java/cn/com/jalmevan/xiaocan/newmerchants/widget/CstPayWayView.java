/*
 * Renders a vertical list of payment-method rows from IPayWayModel beans, keeps a row checked and
 * reports the chosen method through OnChoosePaywayListener. setBeans filters the input and builds
 * one row per bean with getLayout, putting the first two rows in the main container and the rest
 * in a second container that init leaves visible. Building the rows already marks the initial
 * choice and calls the listener, so setListener and setHasChooseResult must be called before
 * setBeans. Taps on two particular pay types go through CstPayViewPresenter, and the choice
 * reaches the listener only when the presenter calls onPFCheckContinue.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.pay.CstPayViewPresenter;
import cn.com.jalmevan.pay.IPayViewConstact;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CstPayWayView<T extends IPayWayModel> extends LinearLayout implements IPayViewConstact.IView {
    private LinearLayout contentLayout;
    private LinearLayout expandableLayout;
    private RelativeLayout moreLayout;
    private TextView tvExpandStatus;
    private ImageView more;
    private Context context;
    private Animation animationUp;
    private Animation animationDown;
    private Animation animation;
    private Integer duration;
    private int chooosed = -1;
    /**
     * When true, each row takes its checked state from its bean's own select flag and reports it
     * through onResultChoose. When false, the first row is checked by default and taps move the
     * check.
     */
    private boolean hasChooseResult;
    private OnChoosePaywayListener listener;
    private CstPayViewPresenter mPresenter;
    int mContentHeight = 0;
    int mTitleHeight = 0;
    private boolean isExpand = false;
    private boolean isfirst = true;
    /**
     * Holds a filtered copy of the last non-empty input; getLayout reads beans from here by index,
     * so this list must be filled before any row is built.
     */
    private List<T> datas = new ArrayList<>();
    private TextView mCoinBalanceTV;
    private BigDecimal coinBalance = BigDecimal.ZERO;

    public CstPayWayView(Context context) {
        this(context, null);
    }

    public void setHasChooseResult(boolean hasChooseResult) {
        this.hasChooseResult = hasChooseResult;
    }

    public CstPayWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstPayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(final Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cst_pay_way_view, this, true);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        expandableLayout = (LinearLayout) findViewById(R.id.expandable_content);
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        tvExpandStatus = (TextView) findViewById(R.id.tv_expandstatus);
        // The expand control is hidden while the second container stays visible, so every row is
        // shown, not just the first two.
        moreLayout.setVisibility(View.GONE);
        expandableLayout.setVisibility(VISIBLE);
        // The presenter gets this view as its callback target, and its card-check results come
        // back through the IView methods below.
        mPresenter = new CstPayViewPresenter(this, context);
    }

    public void setBeans(List<T> datas) {

        // A null or empty list is ignored entirely, so the rows from the previous call stay on
        // screen.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        this.datas.clear();
        // Null entries are dropped before indexing; for example, five beans with one null give
        // four rows, with indices 0 and 1 in the main container and 2 and 3 in the second.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null) {
                this.datas.add(datas.get(i));
            }
        }

        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (expandableLayout != null) {
            expandableLayout.removeAllViews();
        }
        // Each row is built before it is added, so when getLayout calls onClearOthers the current
        // row is not yet a child and only earlier rows are cleared.
        for (int i = 0; i < this.datas.size(); i++) {
            if (i < 2) {
                contentLayout.addView(getLayout(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                expandableLayout.addView(getLayout(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        }
        requestLayout();
    }
    private void setCoinBalance(BigDecimal balance) {
        if (balance != null) {
            coinBalance = balance;
        } else {
            coinBalance = BigDecimal.ZERO;
        }
        // A null balance is shown as zero; stripping trailing zeros and printing plainly turns
        // 12.50 into "¥12.5" and 100.00 into "¥100" rather than "¥1E+2".
        NoNullUtils.setText(mCoinBalanceTV, "¥" + coinBalance.stripTrailingZeros().toPlainString());
    }

    public void getCoinBalance() {

    }

    /**
     * Builds a detached row for the bean at datas[index] and wires its tap handler, and the caller
     * attaches the row; the captured index is used again on tap to reread the bean.
     */
    public View getLayout(final int index) {

        View ll_data = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
        ImageView offline_icon = (ImageView) ll_data.findViewById(R.id.iv_logo);

        final TextView name = (TextView) ll_data.findViewById(R.id.tv_pay_way_name);
        ImageView recommend = (ImageView) ll_data.findViewById(R.id.iv_recommend);
        TextView desc = (TextView) ll_data.findViewById(R.id.tv_pay_way_desc);
        LinearLayout mCoinInfoLayout = ll_data.findViewById(R.id.layout_coin_info);
        TextView mCoinBalanceTV = ll_data.findViewById(R.id.tv_coin_balance);
        TextView tvTopUp = ll_data.findViewById(R.id.tv_top_up);
        ImageView ivTopUpHint = ll_data.findViewById(R.id.iv_top_up_hint);
        ImageView ivIconUnionPay = ll_data.findViewById(R.id.iv_icon_union_pay);
        ImageView ivIconUnionPayLeft = ll_data.findViewById(R.id.iv_icon_union_pay_left);
        TextView tvPayWayNameMiddle = ll_data.findViewById(R.id.tv_pay_way_name_middle);
        RecyclerView mRecommendRecyclerView = ll_data.findViewById(R.id.rv_recommend_lite);
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        IPayWayModel bean = datas.get(index);
        // The coin info block is always hidden when a row is built.
        NoNullUtils.setVisible(mCoinInfoLayout, false);
        name.setText(datas.get(index).getPayName());
        tvPayWayNameMiddle.setText(datas.get(index).getPayName());
        LoadImgUtils.loadImageAsCenterInside(offline_icon, datas.get(index).getPayLogo());
        NoNullUtils.setVisible(recommend, datas.get(index).isRecommend());
        // The description is hidden when the bean has no recommend text; otherwise it is shown
        // with that text.
        if (NoNullUtils.isEmpty(datas.get(index).getRecommendInfo())) {
            NoNullUtils.setVisible(desc, false);
        } else {
            NoNullUtils.setVisible(desc, true);
            NoNullUtils.setText(desc, datas.get(index).getRecommendInfo());
        }

        // Only takeout pay entries with a non-empty recommend list get the horizontal recommend
        // list; every other bean hides it.
        if (datas.get(index) instanceof TakeoutPayBean.PaywayListEntity
                && !NoNullUtils.isEmptyOrNull(((TakeoutPayBean.PaywayListEntity) datas.get(index)).getRecommendInfoList())) {

            mRecommendRecyclerView.setVisibility(View.VISIBLE);
            CommonAdapter<TakeoutPayBean.RecommendInfo> adapter = new CommonAdapter<TakeoutPayBean.RecommendInfo>(context, ((TakeoutPayBean.PaywayListEntity) datas.get(index)).getRecommendInfoList(), R.layout.takeout_item_recommend_info) {
                @Override
                public void convert(ViewHolder holder, TakeoutPayBean.RecommendInfo s) {
                    holder.setText(R.id.tv_name, s != null ? s.getRecommendInfo() : "");
                }
            };
            mRecommendRecyclerView.setAdapter(adapter);
        } else {
            mRecommendRecyclerView.setVisibility(View.GONE);
        }
        // Integer division puts any pay type from 3000 to 5999 in the second group: 3500 / 3000 is
        // 1, while 6000 / 3000 is 2. Type 30 is tested separately because 30 / 3000 is 0.
        if (datas.get(index).getPayType() == 30 || datas.get(index).getPayType() / 3000 == 1) {
            // Type 30 switches to the centered name with the left icon and allows two description
            // lines; the 3000 range keeps the normal name with the right icon and one line.
            if (datas.get(index).getPayType() == 30) {
                NoNullUtils.setVisible(name, false);
                NoNullUtils.setVisible(tvPayWayNameMiddle, true);
                NoNullUtils.setVisible(ivIconUnionPayLeft, true);
                NoNullUtils.setVisible(ivIconUnionPay, false);
                LoadImgUtils.loadImage(ivIconUnionPayLeft, "http://res.example/icon_pay_uppay.png");
                desc.setMaxLines(2);
            } else {
                NoNullUtils.setVisible(name, true);
                NoNullUtils.setVisible(tvPayWayNameMiddle, false);
                NoNullUtils.setVisible(ivIconUnionPayLeft, false);
                NoNullUtils.setVisible(ivIconUnionPay, true);
                LoadImgUtils.loadImage(ivIconUnionPay, "http://res.example/icon_pay_uppay.png");
                desc.setMaxLines(1);
            }
        } else {
            NoNullUtils.setVisible(ivIconUnionPay, false);
            NoNullUtils.setVisible(ivIconUnionPayLeft, false);
            NoNullUtils.setVisible(name, true);
            NoNullUtils.setVisible(tvPayWayNameMiddle, false);
            desc.setMaxLines(1);
        }

        final CheckBox checkBox = (CheckBox) ll_data.findViewById(R.id.check_box);

        // In result mode, each selected bean clears the rows built before it, so if several beans
        // are flagged the last one in list order stays checked, although onResultChoose fires for
        // each of them.
        if (hasChooseResult) {
            if (datas.get(index).isSeclect()) {
                onClearOthers(index);
                name.setTextColor(getResources().getColor(R.color.color_333333));
                checkBox.setChecked(true);
                if (listener != null) {
                    listener.onResultChoose(datas.get(index));
                }
            } else {
                checkBox.setChecked(false);
            }

        } else {
            // Without a stored result, the first row is the default choice, and onChoose fires for
            // it during setBeans before any tap.
            if (index == 0) {
                checkBox.setChecked(true);
                name.setTextColor(getResources().getColor(R.color.color_333333));
                if (listener != null) {
                    listener.onChoose(datas.get(index));
                }
            }
        }

        ll_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only default mode moves the check on tap: every attached row is cleared, this
                // one included, and then this row is rechecked.
                if (!hasChooseResult) {
                    onClearOthers(index);
                    checkBox.setChecked(true);
                    name.setTextColor(getResources().getColor(R.color.color_333333));
                }

                // When no listener is set, nothing is reported and the presenter check is skipped
                // as well.
                if (listener != null) {
                    int payType = datas.get(index).getPayType();
                    // Types 15 and 16 are not reported directly; the presenter checks for a card
                    // first, and a later onPFCheckContinue call forwards the bean to onChoose.
                    if (payType == 15 || payType == 16) {
                        if (mPresenter != null) {
                            mPresenter.checkHasPFcard(datas.get(index).getPayType(), datas.get(index));
                        }
                    } else {
                        listener.onChoose(datas.get(index));
                    }
                }


            }
        });

        return ll_data;
    }


    // Each item's first child holds the name at position 1 and the check box at position 2
    private void onClearOthers(int index) {
        int count = contentLayout.getChildCount();
        int count1 = expandableLayout.getChildCount();
        ViewGroup childAt;
        View view;
        TextView textView;
        // Both containers are scanned, so rows in the second container are unchecked and grayed
        // too; a row whose first child is not a ViewGroup is skipped.
        if (contentLayout != null && count > 0) {
            for (int i = 0; i < count; i++) {
                childAt = (ViewGroup) contentLayout.getChildAt(i);
                if (childAt.getChildAt(0) instanceof ViewGroup) {
                    view = ((ViewGroup) childAt.getChildAt(0)).getChildAt(2);
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(false);
                    }
                    view = ((ViewGroup) childAt.getChildAt(0)).getChildAt(1);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.gray_999999));
                    }
                }

            }
        }
        if (expandableLayout != null && count1 > 0) {
            for (int i = 0; i < count1; i++) {
                childAt = (ViewGroup) expandableLayout.getChildAt(i);
                if (childAt.getChildAt(0) instanceof ViewGroup) {
                    view = ((ViewGroup) childAt.getChildAt(0)).getChildAt(2);
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(false);
                    }
                    view = ((ViewGroup) childAt.getChildAt(0)).getChildAt(1);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.gray_999999));
                    }
                }

            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The second container is measured once with a zero height spec, which MeasureSpec reads
        // as UNSPECIFIED, and its natural height is cached; if that height is 0, the measurement
        // is repeated on the next pass.
        if (mContentHeight == 0) {
            expandableLayout.measure(widthMeasureSpec, 0);
            mContentHeight = expandableLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isfirst) {
            isfirst = false;
        }
    }

    public void setListener(OnChoosePaywayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPFindingCard(int cardtype) {

    }

    /**
     * This completes the path for pay types 15 and 16: the presenter hands back the bean and it is
     * reported as a normal choice.
     */
    @Override
    public void onPFCheckContinue(IPayWayModel bean) {
        if (listener != null) {
            listener.onChoose(bean);
        }
    }

    @Override
    public void onPFCheckBack() {


    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    /**
     * onChoose carries a default or tapped choice, and onResultChoose carries a bean preselected
     * by its own flag when result mode is on.
     */
    public interface OnChoosePaywayListener<T extends IPayWayModel> {
        void onChoose(T bean);

        void onResultChoose(T bean);
    }
}
