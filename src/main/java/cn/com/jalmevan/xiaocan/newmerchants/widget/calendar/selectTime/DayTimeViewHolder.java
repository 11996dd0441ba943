/*
 * Holds the views of one day cell, looked up once per inflated item so the adapter can rebind them
 * without searching again.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.selectTime;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder
{

    public TextView select_txt_day;
    public TextView select_txt_day_hint;
    public TextView select_txt_day_top_hint;
    public RelativeLayout select_ly_day;


    public DayTimeViewHolder(View itemView)
    {
        super(itemView);


        select_ly_day = (RelativeLayout) itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
        // The hint fields map to the layout's bottom_text and top_text ids rather than ids
        // matching their own names.
        select_txt_day_hint = (TextView) itemView.findViewById(R.id.bottom_text);
        select_txt_day_top_hint = (TextView) itemView.findViewById(R.id.top_text);
    }
}
