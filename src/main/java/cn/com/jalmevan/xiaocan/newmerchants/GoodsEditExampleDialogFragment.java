/*
 * Fills the shared jalmevan_dialog_hint layout with a fixed title, three example lines and one
 * confirm button, hiding cancel. In onStart it stretches the window to full width over a
 * transparent background.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.xiaocan.R;

/**
 * Help shown from the goods edit screens: how a goods' specifications, attributes and add-ons are
 * filled in, each with an example. Only a button to close it.
 */
public class GoodsEditExampleDialogFragment extends DialogFragment {

    /**
     * Takes no arguments, because all text is set in onCreateView and nothing needs keeping across
     * recreation.
     */
    public static GoodsEditExampleDialogFragment newInstance() {
        return new GoodsEditExampleDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the dialog's window exists by then; the new width
        // takes effect only once setAttributes applies it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before the layout becomes the dialog's content, as the
        // platform requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.jalmevan_dialog_hint, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("填写示例");
        ((TextView) view.findViewById(R.id.tv_content)).setText("规格：同一商品的不同份量或口味，各自有价格和库存，如 大份 / 小份\n"
                + "属性：不影响价格的选项，如 辣度：不辣 / 微辣 / 特辣\n"
                + "加料：顾客另外付费添加的配料，如 加蛋 1元、加肉 3元");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("知道了");
        // With cancel hidden, confirm is the only button left, and it only dismisses.
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
