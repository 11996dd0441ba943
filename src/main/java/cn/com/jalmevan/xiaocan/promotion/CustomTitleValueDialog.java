/*
 * A bottom sheet dialog that lists title/value options; tapping one reports it, tagged with the
 * current mode, to the listener and closes the dialog. The constructor inflates the layout, binds
 * an adapter to an internal list and styles the window. showWithMode then copies the caller's list
 * into that internal list, sets the title, refreshes the adapter and shows the dialog. One
 * instance can be reused for several choice lists, and the mode tells the listener which list the
 * pick came from.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.util.ArrayList;
import java.util.List;

public class CustomTitleValueDialog extends Dialog {
    private SelectListener listener;
    /**
     * Owned by the dialog and bound to the adapter once; showWithMode replaces its contents but
     * never the list itself.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> list = new ArrayList<>();
    private int mode;
    private TextView titleView;
    private String title;

    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> commonAdapter;

    private View rootView;

    public CustomTitleValueDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_title_value, null);
        RecyclerView rvData = rootView.findViewById(R.id.rv_data);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        // The title is still null at this point, so the real title is applied in showWithMode.
        titleView.setText(title);

        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(getContext(), R.layout.item_expires_data, list) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean titleValueBean) {
                holder.setText(R.id.tv_title, titleValueBean.getTitle());
            }
        };
        commonAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutPromotionConfigBean.TitleValueBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, TakeoutPromotionConfigBean.TitleValueBean titleValueBean, int i) {
                // Without a listener a tap neither reports anything nor dismisses the dialog, so
                // it stays open.
                if (listener != null) {
                    listener.select(mode, titleValueBean);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, TakeoutPromotionConfigBean.TitleValueBean titleValueBean, int i) {
                return false;
            }
        });
        rvData.setAdapter(commonAdapter);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();

        // requestFeature must run before any content is added, which is why setContentView comes
        // last in the constructor.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置透明色

        // The sheet is anchored to the bottom edge, and the padding reset lets the full-width
        // setting below actually reach the screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);//设置窗口弹出动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();

        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        setContentView(rootView);

    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }


    public void showWithMode(int mode, String title, List<TakeoutPromotionConfigBean.TitleValueBean> list) {
        this.title = title;
        this.mode = mode;
        // Items are copied into the adapter's own list; a null list leaves it empty and shows a
        // dialog with no options.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        NoNullUtils.setText(titleView, title);
        commonAdapter.notifyDataSetChanged();
        show();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The type argument receives the mode passed to showWithMode, so one listener can tell which
     * list the pick came from.
     */
    public interface SelectListener {
        public void select(int type, TakeoutPromotionConfigBean.TitleValueBean titleValueBean);
    }
}
