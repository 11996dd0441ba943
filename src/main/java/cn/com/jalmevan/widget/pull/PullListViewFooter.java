/*
 * A footer row for a pull-to-load list that inflates its layout into itself and switches the hint
 * text, progress bar, side flags and background by status code. Each constructor runs init, which
 * caches the child views and starts in STATUS_LOADING. After that, setStatus drives every visible
 * change through onDisplayFlag and the content layout. The error and finish texts are plain
 * fields, read only when setStatus reaches the failure or over case. hide and show collapse or
 * restore the content height without touching the status.
 */
package cn.com.jalmevan.widget.pull;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalsatra.R;

public class PullListViewFooter extends LinearLayout {
	private View leftFlag;
	private View rightFlag;
	/**
	 * Read only in the STATUS_FAILURE branch of setStatus, so a new value from setErrorHint
	 * appears on the next failure status, not at once.
	 */
	private String errorHint = "点击重新加载"; // 加载失败时显示的文字
	private RelativeLayout layout_2;
	private ProgressBar progressBar;
	private TextView hintText;
	public final static int STATUS_NORMAL = 0; // 正常
	public final static int STATUS_LOADING = 1; // 正在加载
	public final static int STATUS_OVER = 2; // 全部加载完毕
	public final static int STATUS_FAILURE = 3; // 失败
	public final static int STATUS_READY = 4; // 预加载
	/**
	 * Stays -1 only until init calls setStatus(STATUS_LOADING); afterwards it holds the last code
	 * passed to setStatus, including codes that no branch handles.
	 */
	private int status = -1;
	private String finish;
	public final static int STATUS_GONE = 5; // 不显示

	public PullListViewFooter(Context context) {
		super(context);
		init(context);
	}

	public PullListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListViewFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflates with a null parent, then adds the view with MATCH_PARENT width and WRAP_CONTENT
	 * height. The findViewById lookups come after addView so the children can be found under this
	 * layout, and setStatus comes last because it uses all of them.
	 */
	private void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pull_listview_footer, null);
		finish = context.getResources().getString(R.string.list_footer_end);
		// Falls back to a built-in end text when the resource lookup yields null.
		if (finish == null)
			finish = ">_< 暂时就这么多了哦～";
		addView(view);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layout_2 = (RelativeLayout) findViewById(R.id.pull_listview_footer_content);
		hintText = (TextView) findViewById(R.id.pull_listview_footer_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.pull_listview_footer_progressbar);
		leftFlag = findViewById(R.id.pull_listview_footer_left_flag);
		rightFlag = findViewById(R.id.pull_listview_footer_right_flag);
		setStatus(STATUS_LOADING);

	}

	/**
	 * Stores the code first, then applies it. A code other than the six constants is still saved
	 * for getStatus but changes no view. NORMAL and GONE both collapse the content the same way,
	 * and only OVER shows the flags.
	 */
	public void setStatus(int mStatus) {
		status = mStatus;
		if (mStatus == STATUS_NORMAL) { // 正常
			onDisplayFlag(false);
			layout_2.setVisibility(GONE);
		} else if (STATUS_LOADING == mStatus) { // 加载中
			onDisplayFlag(false);
			layout_2.setVisibility(VISIBLE);
			hintText.setVisibility(VISIBLE);
			progressBar.setVisibility(VISIBLE);
			hintText.setText("正在加载更多");
		} else if (STATUS_OVER == mStatus) { // 全部加载完毕
			onDisplayFlag(true);
			layout_2.setVisibility(VISIBLE);
			hintText.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			hintText.setText(finish);
		} else if (STATUS_FAILURE == mStatus) { // 加载失败
			onDisplayFlag(false);
			layout_2.setVisibility(VISIBLE);
			hintText.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			hintText.setText(errorHint);
		} else if (STATUS_READY == mStatus) { // 预加载
			onDisplayFlag(false);
			layout_2.setVisibility(VISIBLE);
			hintText.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			hintText.setText("松手后加载更多");
		} else if (STATUS_GONE == mStatus) {
			onDisplayFlag(false);
			layout_2.setVisibility(GONE);
		}
	}

	/**
	 * When true, shows both flags on the app_bg background; otherwise hides them and uses the
	 * pressed-item color. Because of this, every handled setStatus branch also resets the footer
	 * background.
	 */
	private void onDisplayFlag(boolean display) {
		if (display) {
			leftFlag.setVisibility(VISIBLE);
			rightFlag.setVisibility(VISIBLE);
			setBackgroundColor(getResources().getColor(R.color.app_bg));
		} else {
			leftFlag.setVisibility(GONE);
			rightFlag.setVisibility(GONE);
			setBackgroundColor(getResources().getColor(
					R.color.app_listview_item_press));
		}
	}

	/**
	 * 获取错误提示文字
	 * 
	 * @return the errorHint
	 */
	public String getErrorHint() {
		return errorHint;
	}

	/**
	 * 设置错误提示文字
	 * 
	 * @param errorHint
	 *            the errorHint to set
	 */
	public void setErrorHint(String errorHint) {
		this.errorHint = errorHint;
	}

	/**
	 * 设置footer显示与隐藏
	 */
	public void setFooterVisible(boolean visible) {
		// Changes only the content visibility and leaves status as it was, so getStatus can
		// disagree with what is shown.
		if (layout_2 != null) {
			if (visible) {
				layout_2.setVisibility(View.VISIBLE);
			} else {
				layout_2.setVisibility(View.GONE);
			}
		}
	}

	public int getStatus() {
		return status;
	}

	private Context context;

	/**
	 * Collapses the content to height 0 instead of changing its visibility. A later setStatus
	 * still toggles visibility, but the content stays zero-high until show restores WRAP_CONTENT.
	 * Both methods also reset the content background and the hint text color.
	 */
	public void hide() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_2
				.getLayoutParams();
		layoutParams.height = 0;
		layout_2.setLayoutParams(layoutParams);
		layout_2.setBackgroundColor(Color.parseColor("#F5F5F5"));
		hintText.setTextColor(Color.parseColor("#6C6C6C"));
	}

	public void show() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_2
				.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layout_2.setLayoutParams(layoutParams);
		layout_2.setBackgroundColor(Color.parseColor("#F5F5F5"));
		hintText.setTextColor(Color.parseColor("#6C6C6C"));
	}
	/**
	 * 设置背景
	 */
	public void setBg(int bg) {
		if (null != layout_2) {
			layout_2.setBackgroundResource(bg);
		}
	}

	/**
	 * Like setErrorHint, this only stores the text; it appears on the next setStatus(STATUS_OVER).
	 */
	public void setFinish(String finish) {
		this.finish = finish;
	}

}
