/*
 * A horizontal score stepper shows minus and plus images around a number. The TextView text is the
 * only stored value: each click parses it, steps it by one, writes it back, and then tells the
 * listener the new value and the direction. The minus image turns gray when the value is 1. It
 * starts at 100, the constant returned by getScoreCount.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalsatra.R;

public class CommentScoreButton extends LinearLayout implements
        View.OnClickListener {
    private ImageView mSubImg;
    private ImageView mAddImg;

    private TextView mCountTv;

    private int padding;

    private OnNumChangeListener onNumChangeListener;

    public CommentScoreButton(Context context) {
        super(context);
        initView(context);
    }

    public CommentScoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The views are looked up before setScoreCount runs, because setScoreCount does nothing while
     * the count or minus view is still null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_score_layout, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        mSubImg = (ImageView) findViewById(R.id.img_sub);
        mSubImg.setOnClickListener(this);
        mAddImg = (ImageView) findViewById(R.id.img_add);
        mAddImg.setOnClickListener(this);
        mCountTv = (TextView) findViewById(R.id.tv_count);
        setScoreCount(getScoreCount());
    }

    /**
     * Returns the fixed start value 100, not the score currently shown, which lives only in the
     * text view.
     */
    public int getScoreCount() {
        return 100;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_add) {
            // Only exact equality with 100 stops the step, so a value above 100 set through
            // setScoreCount still grows. For example, 100 stays as it is, while 99 becomes 100 and
            // the listener gets (100, true).
            if (Integer.valueOf(mCountTv.getText().toString().trim()) == 100) {
                return;
            }
            mCountTv.setText(""
                    + (Integer.valueOf(mCountTv.getText().toString().trim()) + 1));
            if (onNumChangeListener != null) {
                onNumChangeListener.onChange(Integer.valueOf(mCountTv
                        .getText().toString().trim()), true);
            }
        } else if (id == R.id.img_sub) {
            // At 1 the click is ignored. From 2 the value drops to 1, the minus image switches to
            // the gray icon, and the listener gets (1, false).
            if (Integer.valueOf(mCountTv.getText().toString().trim()) == 1) {
                return;
            }
            mCountTv.setText(""
                    + (Integer.valueOf(mCountTv.getText().toString().trim()) - 1));
            mSubImg.setImageResource(Integer.valueOf(mCountTv.getText().toString().trim()) == 1 ? R.drawable
                    .icon_gray_sub : R.drawable.yellow_sub_selector);

            if (onNumChangeListener != null) {
                onNumChangeListener.onChange(Integer.valueOf(mCountTv
                        .getText().toString().trim()), false);
            }
        }
    }

    /**
     * Writes any int as text without a range check, then picks the gray minus icon only when the
     * value is 1.
     */
    public void setScoreCount(int count) {
        if (mCountTv == null || mSubImg == null) {
            return;
        }
        mCountTv.setText("" + count);
        mSubImg.setImageResource(Integer.valueOf(mCountTv.getText().toString().trim()) == 1 ? R.drawable
                .icon_gray_sub : R.drawable.yellow_sub_selector);
    }

    /**
     * 监听当前数量
     */
    public interface OnNumChangeListener {
        void onChange(int currentNum, boolean isAdd);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
