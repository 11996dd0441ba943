/*
 * A LinearLayout that inflates one layout holding a progress bar, a tappable exception image and a
 * no-data text, and switches between them as loading states. Callers drive it through setVisible,
 * which shows each child by its flag and hides the whole view when all three flags are false.
 * isProgressbar, isNoData and isException read those child visibilities back. A tap on the
 * exception image is forwarded to the registered OnReloadListener. The styling setters skip their
 * child when it is null, as it stays when the view is built with a null context.
 */
package cn.com.jalmevan.widget.loadview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalsatra.R;

/**
 * 加载状态视图：进度条、异常（点击重新加载）、无数据提示
 */
public class CstLoadView extends LinearLayout {

	private ImageView reLoad;
	private AppProgressBar progressBar;
	private TextView noData;
	private TextView noDataBtn;
	private ImageView exception;
	private OnReloadListener reLoadListener;
	private Context context;
	private View layout_2;

	/**
	 * Only a click on the view with id app_exception triggers a reload, and setOnClick attaches
	 * this listener only to the exception image; with no reLoadListener set, the tap does nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.app_exception) {
				if (reLoadListener != null) {
					reLoadListener.reLoad();
				}
			}
		}
	};
 
	public CstLoadView(Context context) {
		super(context);

		init(context);
	}

	public CstLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public interface OnReloadListener {
		public void reLoad();
	}

	/**
	 * Moves the no-data text and the progress bar to the top of their container, centred
	 * horizontally and 20dp down.
	 */
	public void onTop() {
		setChild(noData);
		setChild(progressBar);
	}

	/**
	 * 设置子view到顶端，有些界面布局比较特殊，需要这么做
	 * 
	 * @param view
	 */
	private void setChild(final View view) {
		if (view != null) {
			// 给view添加顶端位置（水平居中）
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			layoutParams.topMargin = DisplayUtils.dip2px(20);
			// Setting the params back is what applies the new gravity and margin in the next
			// layout pass.
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * The context is kept for the drawable lookup in setNoDataMsg; with a null context nothing is
	 * inflated and every child field stays null.
	 */
	private void init(Context context) {
		this.context = context;
		if (context != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating with a null root ignores the layout_ attributes of the inflated root, so
			// it is added with default LinearLayout params.
			layout_2 = inflater.inflate(R.layout.cst_load_view, null);
			addView(layout_2);
			initView(layout_2);
			setOnClick();
		}
	}

	private void initView(View layout_2) {
		noData = (TextView) layout_2.findViewById(R.id.app_load_no_data);
		progressBar = (AppProgressBar) layout_2.findViewById(R.id.app_progress);
		exception = (ImageView) layout_2.findViewById(R.id.app_exception);
		progressBar.setColorSchemeResources(Constant.MD_RF_COLOR);
	}

	private void setOnClick() {
		exception.setOnClickListener(clickListener);
	}

	public void setNoDataContent(final String content) {
		if (content != null && noData != null) {
			noData.setText(content);
		}
	}

	/**
	 * 保证ui线程调用该方法
	 */
	public void setVisible(final boolean isProgressbar, final boolean isException, final boolean isNoData) {
		// Hidden children are set INVISIBLE rather than GONE, so they keep their space inside the
		// container.
		setViewVisible(progressBar, isProgressbar);
		setViewVisible(exception, isException);
		setViewVisible(noData, isNoData);

		// Example: setVisible(false, false, false) makes this whole view GONE, while
		// setVisible(false, true, false) shows only the exception image inside a VISIBLE
		// container.
		if (!isProgressbar && !isException && !isNoData) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
		invalidate();
	}

	/**
	 * The flag means show or hide for any child, despite its name; for an AppProgressBar the same
	 * state is also passed to setInnerVisibility.
	 */
	private void setViewVisible(final View view, final boolean isNoData) {
		if (view != null) {
			if (isNoData) {
				view.setVisibility(View.VISIBLE);
				if (view instanceof AppProgressBar) {
					((AppProgressBar) view).setInnerVisibility(View.VISIBLE);
				}

			} else {
				view.setVisibility(View.INVISIBLE);
				if (view instanceof AppProgressBar) {
					((AppProgressBar) view).setInnerVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public void setProgressBackgroudColor(int i) {
		if (progressBar != null) {
			progressBar.setBackgroundColor(i);
		}
	}

	public void setOnReLoadListener(OnReloadListener onReloadListener) {
		this.reLoadListener = onReloadListener;
	}

	public void setNoDataBackgroundResource(int resid) {
		if (noData != null) {
			noData.setBackgroundResource(resid);
		}
	}

	public void setNoDataBackgroundColor(int color) {
		if (noData != null) {
			noData.setBackgroundColor(color);
		}
	}

	public void setExceptionBackgroundResource(int resid) {
		if (exception != null) {
			exception.setBackgroundResource(resid);
		}
	}

	public void setExceptionImageResource(int resid) {
		if (exception != null) {
			exception.setImageResource(resid);
		}
	}

	public void setExceptionBackgroundColor(int color) {
		if (exception != null) {
			exception.setBackgroundColor(color);
		}
	}

	public void setReloadBackgroundColor(int color) {
		if (reLoad != null) {
			reLoad.setBackgroundColor(color);
		}
	}

	public void setReloadBackgroundResource(int resid) {
		if (reLoad != null) {
			reLoad.setBackgroundResource(resid);
		}
	}

	/**
	 * 设置无数据时的文字和顶部图片
	 * 
	 * @param content
	 * @param resid
	 */
	public void setNoDataMsg(String content, int resid) {
		if (noData != null) {
			noData.setText(content == null ? "" : content);

			// A resid above 0 puts that drawable above the text; 0 or a negative id removes all
			// compound drawables instead.
			if (resid > 0) {
				Drawable drawable = context.getResources().getDrawable(resid);
				if (drawable == null) {
					return;
				}
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's minimum width and height.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				noData.setCompoundDrawables(null, drawable, null, null); //图片显示在顶端
			} else {
				noData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	/**
	 * 设置空白的时候按钮
	 *
	 * @param btnTxt
	 * @param onClickListener
	 */
	public void setNoDataBtn(String btnTxt, OnClickListener onClickListener) {
		// A null or empty btnTxt hides noDataBtn; otherwise it is shown and given the click
		// listener. The text only decides visibility and is never set on the button.
		if (!TextUtils.isEmpty(btnTxt)) {
			NoNullUtils.setVisible(noDataBtn, true);
			NoNullUtils.setOnClickListener(noDataBtn, onClickListener);
		} else {
			NoNullUtils.setVisible(noDataBtn, false);

		}
	}

	public TextView getNoData() {
		return noData;
	}

	public AppProgressBar getProgressBar() {
		return progressBar;
	}

	public ImageView getException() {
		return exception;
	}

	/**
	 * @return the isProgressbar
	 */
	public boolean isProgressbar() {
		// Only VISIBLE counts as showing, so an INVISIBLE progress bar, as setVisible leaves it,
		// reads as false.
		return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
	}

	/**
	 * @return the isNoData
	 */
	public boolean isNoData() {
		return noData != null && noData.getVisibility() == View.VISIBLE;
	}

	/**
	 * @return the isException
	 */
	public boolean isException() {
		return exception != null && exception.getVisibility() == View.VISIBLE;
	}

	/**
	 * Removes every compound drawable, including the top image set by setNoDataMsg, and leaves the
	 * text as it is.
	 */
	public void clearNoDataImg() {
		if (noData != null) {
			noData.setCompoundDrawables(null, null, null, null);
		}
	}
}
