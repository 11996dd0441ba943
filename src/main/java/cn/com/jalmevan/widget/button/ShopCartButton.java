/*
 * Shows a cart control for one IShopCartButton item: a minus group with the count, a plus button,
 * and an out-of-stock label. A click on plus or minus asks the item to change by one. On success
 * the listener gets the item's new count and render redraws the views from the item; on refusal a
 * toast is shown. Until setBean is called, the views keep the state initView leaves them in.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

/**
 * 商店购物车按钮
 */

public class ShopCartButton<T extends IShopCartButton> extends RelativeLayout implements View.OnClickListener {

    /** 监听当前数量 */
    public interface OnNumChangeListener {
        void onChange(int currentNum, boolean isAdd);
    }
    /**
     * When true, render disables the plus button whenever the count is above 0, whatever the
     * stock.
     */
    private boolean isCanAdd;
    private ImageButton add;
    private TextView tvContent;
    private LinearLayout deleteRoot;
    private TextView tvOutofStock;

    private int padding;
    private Context context;

    private T bean;

    private OnNumChangeListener onNumChangeListener;

    public ShopCartButton(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ShopCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Before setBean the minus group is hidden and the out-of-stock label is gone. The padding
     * comes from the q15 dimension and is applied on all four sides.
     */
    private void initView(Context context) {

        padding = getResources().getDimensionPixelOffset(R.dimen.q15);
        LayoutInflater.from(context).inflate(R.layout.view_shop_cart_button, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);

        add = (ImageButton) findViewById(R.id.add);

        add.setOnClickListener(this);

        findViewById(R.id.delete).setOnClickListener(this);

        tvContent = (TextView) findViewById(R.id.content);


        deleteRoot = (LinearLayout) findViewById(R.id.delete_root);
        deleteRoot.setVisibility(INVISIBLE);

        tvOutofStock = (TextView) findViewById(R.id.default_count);

        tvOutofStock.setVisibility(GONE);


    }

    public void setCanAdd(boolean canAdd) {
        isCanAdd = canAdd;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add) {//添加商品
            addOne();
        } else if (id == R.id.delete) {
            // A null bean and a refused removal both end in the failure toast, and the view is not
            // re-rendered.
            if (bean != null && bean.removeOne()) {//移除商品
                update(false);

            } else {
                AlyToast.show("删除购物车失败");
            }
        }
    }

    /**
     * Public, so callers can add without a click; it takes the same path as the plus button, and a
     * null bean shows the failure toast.
     */
    public void addOne() {
        if (bean != null && bean.addOne()) {//添加商品
            update(true);
        } else {
            AlyToast.show("加入购物车失败");
        }
    }

    public void setBean(T bean) {
        this.bean = bean;
        render();
    }

    /**
     * The listener hears the new count before render runs, so it sees the item already changed
     * while the views are still the old ones.
     */
    private void update(boolean isAdd) {
        if (onNumChangeListener != null) {
            if (bean != null) {
                onNumChangeListener.onChange(bean.getCurrentNum(), isAdd);
            }
        }
        render();
    }

    /**
     * There are three states. Out of stock (null bean, or total 0 or below -1) shows only the
     * label. A count of 0 shows only an enabled plus. Any other count shows the minus group with
     * the count, plus a plus button whose state depends on isCanAdd and stock.
     */
    private void render() {
        //补货
        if (bean == null ||
                bean.getTotalNum() < -1 || bean.getTotalNum() == 0) {
            deleteRoot.setVisibility(INVISIBLE);
            add.setVisibility(INVISIBLE);
            tvOutofStock.setVisibility(VISIBLE);
            return;
        }

        // A count of 0 skips both the isCanAdd flag and the stock comparison.
        if (bean.getCurrentNum() == 0) {
            deleteRoot.setVisibility(INVISIBLE);
            add.setVisibility(VISIBLE);
            tvOutofStock.setVisibility(GONE);
            add.setEnabled(true);
            add.setImageResource(R.drawable.icon_add);
        } else {

            deleteRoot.setVisibility(VISIBLE);
            add.setVisibility(VISIBLE);
            tvOutofStock.setVisibility(GONE);

            tvContent.setText("" + bean.getCurrentNum());

            LogUtils.d("hw----totalnum:" + bean.getTotalNum());
            if (isCanAdd) {
                add.setImageResource(R.drawable.icon_goods_unclick);
                add.setEnabled(false);
            } else {
                // Plus stays enabled while the count is below the total, or when the total is -1,
                // which means no limit. For example, total 5 with count 5 disables it, while total
                // -1 with count 3 keeps it enabled.
                if (bean.getCurrentNum() < bean.getTotalNum()) {
                    add.setImageResource(R.drawable.icon_add);
                    add.setEnabled(true);
                } else {
                    if (bean.getTotalNum() == -1) {
                        add.setImageResource(R.drawable.icon_add);
                        add.setEnabled(true);
                    } else {//有限库存，且达到库存限制时，禁用加号
                        add.setImageResource(R.drawable.icon_goods_unclick);
                        add.setEnabled(false);
                    }
                }
            }
        }
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener){
        this.onNumChangeListener = onNumChangeListener;
    }
}
