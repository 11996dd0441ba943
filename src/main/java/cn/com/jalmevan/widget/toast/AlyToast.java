/*
 * Static helper that shows styled toasts through one shared CstToast, built lazily from the
 * context stored by init. Call init before any other method, because the toast and string lookups
 * both use that context. Each call first recenters the toast, then passes an image, text or both
 * to one of the CstToast content setters. The show methods catch and print any exception instead
 * of passing it to the caller.
 */
package cn.com.jalmevan.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import cn.com.jalsatra.R;

/**
 * 
 * 自定义样式的Toast
 *
 */
public class AlyToast {

	/**
	 * One instance is reused for every toast; it is created on first use and never replaced.
	 */
	private static CstToast mCstToast;

	/**
	 * Null until init is called; it is used to build the toast and to resolve string resources.
	 */
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * Recentering on every call means a custom gravity set by an earlier call does not carry over
	 * to the next toast.
	 */
	private static boolean initCstToast() {
		if (mCstToast == null)
			mCstToast = new CstToast(mContext);

		mCstToast.setGravity(Gravity.CENTER, 0, 0);
		// Always true, so each caller's check always passes once construction succeeds.
		return true;
	}

	/**
	 * 显示自定义toast
	 *
	 * @param type
	 *            显示类型
	 * @param imgRes
	 *            图片id
	 * @param toastTextStr
	 *            水平的文本字符串
	 * @param toastBelowImgStr
	 *            显示在图片下面的字符串
	 */
	public synchronized static void show(final int type, final int imgRes,
			final String toastTextStr, final String toastBelowImgStr) {
		try {
			if (initCstToast())
				mCstToast.setContent(type, imgRes, toastTextStr,
						toastBelowImgStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示水平文本,支持换行
	 *
	 * @param imgRes
	 *            图片id
	 * @param toastTextStr
	 *            水平的文本字符串
	 * @param toastBelowImgStr
	 *            显示在图片下面的字符串
	 */
	public synchronized static void show(final int imgRes,
			final String toastTextStr, final String toastBelowImgStr) {
		try {
			if (initCstToast())
				mCstToast.setHorizontalContent(imgRes, toastTextStr,
						toastBelowImgStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示自定义水平文本,支持换行
	 *
	 * @param imgRes
	 *            图片id
	 * @param toastTextStr
	 *            水平的文本字符串
	 */
	public synchronized static void show(final int imgRes,
			final String toastTextStr) {
		try {
			if (initCstToast())
				mCstToast.setHorizontalContent(imgRes, toastTextStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示Toast
	 *
	 * @param toastTextStr
	 *            水平的文本字符串
	 */
	public synchronized static void show(final String toastTextStr) {
		try {
			if (initCstToast())
				mCstToast.setHorizontalContent(toastTextStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示Toast
	 *
	 * @param toastTextStr
	 *            水平的文本字符串
	 */
	public synchronized static void show(final String toastTextStr, int gravity, int xOffset, int yOffset) {
		try {
			if (initCstToast()) {
				mCstToast.setHorizontalContent(toastTextStr);
				// Set after the content and after the recentering in initCstToast, so this
				// position wins for this call only.
				mCstToast.setGravity(gravity, xOffset, yOffset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示自定义水平图片
	 *
	 * @param imgRes
	 *            图片id
	 */
	public synchronized static void show(final int imgRes) {
		try {
			if (initCstToast())
				mCstToast.setHorizontalContent(imgRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示自定义toast：上img 下ToastTextStr的样式
	 *
	 * @param imgRes
	 *            图片id
	 * @param toastBelowImgStr
	 *            显示在图片下面的字符串
	 */
	public synchronized static void showUpImgDownText(final int imgRes,
			final String toastBelowImgStr) {
		try {
			if (initCstToast())
				mCstToast.setVerticalContent(imgRes, toastBelowImgStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showSuccessToast(String warning) {
		// TextUtils.isEmpty treats null and "" alike, so neither shows a toast.
		if (initCstToast() && !TextUtils.isEmpty(warning)) {
			showUpImgDownText(R.drawable.app_toast_success, warning);
		}
	}

	/**
	 * Uses the horizontal image-and-text layout with the failure icon, while the success toast
	 * puts its image above the text.
	 */
	public static void showWarningToast(String warning) {
		if (initCstToast() && !TextUtils.isEmpty(warning)) {
			show(R.drawable.app_toast_failure, warning);
		}
	}

	public static void showNoNetworkToast() {
		if (initCstToast()) {
			// The message comes from a string resource through mContext, so it needs init to have
			// run.
			show(R.drawable.app_toast_failure,
					mContext.getString(R.string.app_network_exception));
		}
	}

	public static void showNoDataToast() {
		initCstToast();
	}

	public static void showLoadFailureToast() {
		initCstToast();
	}
}
