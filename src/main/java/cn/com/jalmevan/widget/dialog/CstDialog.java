/*
 * Builds a fixed-width, rounded dialog entirely in code: a title, a content area holding a hidden
 * message line, a divider and a two-button row. Setters change texts, colors, alignment and which
 * buttons show. Each button calls the optional listener's matching method and then closes the
 * dialog. A touch outside does not close it unless setCancelOutSide allows it.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 样式的提示框：标题、内容区和“取消”“确定”两个按钮。
 * 点击任一按钮先关闭对话框，再回调 {@link CstDialogOnClickListener}。
 */
public class CstDialog extends Dialog {

    private TextView titleText;
    private LinearLayout contentView;
    private TextView contentText;
    private TextView cancelText;
    private TextView sureText;
    private View buttonDivider;
    private CstDialogOnClickListener cstDialogOnClickListener;

    public CstDialog(Context context) {
        this(context, null);
    }

    public CstDialog(Context context, CstDialogOnClickListener listener) {
        super(context);
        this.cstDialogOnClickListener = listener;
        init(context);
    }

    /**
     * @param cancel 左边“取消”按钮的文字
     * @param sure   右边“确定”按钮的文字
     */
    public CstDialog(Context context, String cancel, String sure) {
        // setCancel also makes the cancel button and divider visible; empty strings keep the
        // default labels.
        this(context, null);
        setCancel(cancel);
        setSure(sure);
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context) {
        // Requested before any content is set, which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // White rounded shape on the root; the window background is made transparent further down
        // so the corners show.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        root.setMinimumWidth(dp(270));

        titleText = new TextView(context);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(dp(16), dp(20), dp(16), dp(8));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(titleText, new LinearLayout.LayoutParams(-1, -2));

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(dp(16), 0, dp(16), dp(16));
        contentText = new TextView(context);
        contentText.setTextColor(0xff999999);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setGravity(Gravity.CENTER);
        // Hidden until setTitleImitateIos receives non-empty content.
        contentText.setVisibility(View.GONE);
        contentView.addView(contentText, new LinearLayout.LayoutParams(-1, -2));
        root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));

        View line = new View(context);
        line.setBackgroundColor(0xffe0e0e0);
        // Height 1 is one pixel, not one dp.
        root.addView(line, new LinearLayout.LayoutParams(-1, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelText = newButton(context, "取消", 0xff999999);
        sureText = newButton(context, "确定", 0xffff4a61);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xffe0e0e0);
        // Zero width with weight 1 splits the row equally; when cancel is gone, the sure button
        // takes the whole row.
        buttons.addView(cancelText, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, -1));
        buttons.addView(sureText, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog still shows: callers check isShowing() before
                // dismissing and acting.
                if (cstDialogOnClickListener != null) {
                    cstDialogOnClickListener.onClickCancel();
                }
                // Dismissal follows the callback even when no listener is set; if the callback
                // throws, the dialog stays open.
                dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog still shows: callers check isShowing() before
                // dismissing and acting.
                if (cstDialogOnClickListener != null) {
                    cstDialogOnClickListener.onClickSure();
                }
                dismiss();
            }
        });

        // The root is 270 dp wide regardless of its text; the title and content wrap inside it.
        setContentView(root, new ViewGroup.LayoutParams(dp(270), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press still cancels, since a Dialog is cancelable by default; only outside touches
        // are ignored.
        setCanceledOnTouchOutside(false);
    }

    private TextView newButton(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setCstDialogOnClickListener(CstDialogOnClickListener listener) {
        this.cstDialogOnClickListener = listener;
    }

    /**
     * 只有标题（内容区文字隐藏）
     */
    public void setTitle(String title) {
        titleText.setText(title == null ? "" : title);
        titleText.setTypeface(Typeface.DEFAULT);
        // A plain title hides the message line, so calling this after setTitleImitateIos removes
        // the message.
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the framework's setTitle into the custom title view instead of the window title,
        // which FEATURE_NO_TITLE removed.
        setTitle(title == null ? null : title.toString());
    }

    /**
     * 仿 iOS：加粗的标题，下面是内容；内容为空时不显示
     */
    public void setTitleImitateIos(String title, String content) {
        titleText.setText(title == null ? "" : title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // Empty or null content hides the message line instead of leaving a blank gap.
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleGrivityLeft() {
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        contentText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setContentColor(Integer color) {
        // Null leaves the current color.
        if (color != null) {
            contentText.setTextColor(color);
        }
    }

    public void setSure(String sure) {
        // Empty or null text keeps the current label.
        if (!TextUtils.isEmpty(sure)) {
            sureText.setText(sure);
        }
    }

    public void setCancel(String cancel) {
        if (!TextUtils.isEmpty(cancel)) {
            cancelText.setText(cancel);
        }
        // Always shows the button and divider again, undoing setCancelGone.
        cancelText.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
    }

    public void setSureColor(int color) {
        sureText.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancelText.setTextColor(color);
    }

    /**
     * 只留“确定”按钮
     */
    public void setCancelGone() {
        cancelText.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    public void setCancelOutSide(boolean cancel) {
        // Back press becomes cancelable whatever the flag; the flag governs outside touches only.
        setCancelable(true);
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * 内容区，调用者可清空后放入自己的控件
     */
    public ViewGroup getContentView() {
        // contentText is a child of this layout. Removing all views takes it out, after which
        // setTitleImitateIos changes text that is no longer shown.
        return contentView;
    }

    public interface CstDialogOnClickListener {
        void onClickSure();

        void onClickCancel();
    }
}
