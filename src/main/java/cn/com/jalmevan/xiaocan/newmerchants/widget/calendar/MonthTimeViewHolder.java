/*
 * Finds the month title and the day grid once, when the holder is made, and gives the grid its
 * layout, so binding a month need not look them up again.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

/**
 * Holds the views of one month from item_recycler_timeplan: its title and the grid of its days,
 * seven to a row like a week.
 */
public class MonthTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView plan_time_txt_month;
    public RecyclerView plan_time_recycler_content;

    /**
     * context is used only to build the grid's layout manager.
     */
    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        plan_time_txt_month = (TextView) itemView.findViewById(R.id.plan_time_txt_month);
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        plan_time_recycler_content.setLayoutManager(new GridLayoutManager(context, 7));
        // The days scroll with the month list, not on their own.
        plan_time_recycler_content.setNestedScrollingEnabled(false);
    }
}
