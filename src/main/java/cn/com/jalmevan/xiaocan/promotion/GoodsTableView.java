/*
 * Renders promotion goods as a stack of table rows, one inflated row per PromotionGoodsBean. Each
 * row shows the name, specification, cost, selling price, stock and remaining stock. setData only
 * appends rows, so callers replace the contents by calling clearAllView first.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.PromotionGoodsBean;

import java.util.List;

/**
 * Description:商品信息表格
 */
public class GoodsTableView extends LinearLayout {

    public GoodsTableView(Context context) {
        this(context, null);
    }

    public GoodsTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    /**
     * A null or empty list returns without touching existing rows. Otherwise each bean's numeric
     * fields go through String.valueOf so that every TextView receives a string.
     */
    public void setData(List<PromotionGoodsBean> list) {
        if (list == null || list.isEmpty()) return;

        for (PromotionGoodsBean bean : list) {
            // Inflated without a parent, then attached to this layout by the addView at the end of
            // the loop.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_table_goods, null);
            TextView goodsNameTV = (TextView) itemView.findViewById(R.id.goodsNameTV);
            goodsNameTV.setText(bean.getGoodsName());
            TextView specificationTV = (TextView) itemView.findViewById(R.id.goodsSpecificationTV);
            specificationTV.setText(bean.getSpecification());
            TextView costingTV = (TextView) itemView.findViewById(R.id.costingTV);
            costingTV.setText(String.valueOf(bean.getCosting()));
            TextView sellingTV = (TextView) itemView.findViewById(R.id.sellingTV);
            sellingTV.setText(String.valueOf(bean.getSellingPrice()));
            TextView stockTV = (TextView) itemView.findViewById(R.id.stockTV);
            stockTV.setText(String.valueOf(bean.getStock()));
            TextView surplusStockTV = (TextView) itemView.findViewById(R.id.surplusStockTV);
            surplusStockTV.setText(String.valueOf(bean.getLeftStock()));
            addView(itemView);
        }
    }

    /**
     * Removes every row, then runs initView, which adds nothing back.
     */
    public void clearAllView() {
        removeAllViews();
        initView();
    }
}
