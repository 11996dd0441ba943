/*
 * Bottom sheet dialog for picking a validity period: it lists 30 choices, "1日内有效" to "30日内有效", in
 * a RecyclerView. Tapping an item passes its text to the SelectListener and closes the dialog. The
 * window is styled to fill the screen width with no padding and slide in from the bottom. Callers
 * must call setSelectListener before showing, or item taps do nothing.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class CustExpiresTimeDialog extends Dialog {
    private View rootView;
    private List<String> list = new ArrayList<String>();
    private SelectListener listener;

    public CustExpiresTimeDialog(Context context) {
        super(context);

        // i runs 0..29 and each label uses i + 1, so i = 0 gives "1日内有效" and i = 29 gives
        // "30日内有效".
        for (int i = 0; i < 30; i++) {
            list.add((i + 1) + "日内有效");
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_user_expires_data, null);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv_data);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));


        CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), R.layout.item_expires_data, list) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setText(R.id.tv_title, o);
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String o, int position) {
                // The dialog is dismissed only when a listener is set, so without one a tap leaves
                // the dialog open.
                if (listener != null) {
                    listener.select(o);
                    CustExpiresTimeDialog.this.dismiss();
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String o, int position) {
                return false;
            }
        });
        rv.setAdapter(adapter);

        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
        Window window = getWindow();
        // Window features must be requested before content is set, so this runs before
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.BottomAnimStyle);

        // The default decor adds padding, so it is cleared here; together with MATCH_PARENT width
        // this lets the sheet reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(rootView);
    }

    public void setSelectListener(SelectListener l) {
        this.listener = l;
    }

    public interface SelectListener {
        void select(String item);
    }

    @Override
    public void show() {
        super.show();
    }
}
