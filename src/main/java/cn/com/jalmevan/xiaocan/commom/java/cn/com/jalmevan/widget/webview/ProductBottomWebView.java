/*
 * A compound view holding two WebViews under two clickable header rows, with only one WebView
 * visible at a time. Every constructor calls initview, which inflates the layout into this view,
 * looks up the children, sets UTF-8 as the text encoding, wires both headers to onClick and opens
 * on tab 1. setData loads one HTML string into each WebView. onClick maps the clicked header to a
 * tab number, and changeIndex recolours the headers and toggles the visibility of the WebViews.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

/**
 * 商品图文详情和商品详情WebView
 */

public class ProductBottomWebView extends LinearLayout implements
		View.OnClickListener {

	public LayoutInflater inflater;
	public View mRootView;

	public RelativeLayout mProInfoLayout, mPicInfoLayout;
	public TextView mProInfo, mPicInfo;

	public WebView mWebProInfo;
	public WebView mWebPicInfo;

	public ProductBottomWebView(Context context) {
		super(context);
		initview();
	}

	public ProductBottomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public ProductBottomWebView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		initview();
	}

	public void initview() {
		inflater = LayoutInflater.from(getContext());
		// Because this view is passed as the root, the layout's children are attached to it and
		// inflate returns this same view, so mRootView is this.
		mRootView = inflater.inflate(R.layout.product_bottom_web_layout, this);

		mWebProInfo = (WebView) mRootView.findViewById(R.id.product_info);
		mWebPicInfo = (WebView) mRootView.findViewById(R.id.product_info_img);
		mWebProInfo.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebPicInfo.getSettings().setDefaultTextEncodingName("UTF-8");

		// Only the picture WebView gets the single-column layout algorithm; the product WebView
		// keeps the default.
		mWebPicInfo.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		mProInfoLayout = (RelativeLayout) mRootView
				.findViewById(R.id.layout_detaile_proinfo);
		mPicInfoLayout = (RelativeLayout) mRootView
				.findViewById(R.id.layout_detaile_picinfo);
		mProInfo = (TextView) mRootView.findViewById(R.id.tv_product_info);
		mPicInfo = (TextView) mRootView.findViewById(R.id.tv_product_pic);

		mProInfoLayout.setOnClickListener(this);
		mPicInfoLayout.setOnClickListener(this);
		// Opens on tab 1: the picture WebView is shown, the product WebView is hidden and the
		// picture header is red.
		changeIndex(1);
	}

	public void setData(String proinfo, String picinfo) {
		// With a null encoding the string is not read as base64, so the HTML is passed as plain
		// text and its charset comes from the MIME type.
		mWebProInfo.loadData(proinfo, "text/html;charset=UTF-8", null);
		mWebPicInfo.loadData(picinfo, "text/html;charset=UTF-8", null);
	}

	@Override
	public void onClick(View v) {
		// Both WebViews become non-focusable on any click, even when the id matches no case.
		mWebProInfo.setFocusable(false);
		mWebPicInfo.setFocusable(false);
		switch (v.getId()) {
			case R.id.layout_detaile_proinfo:
				changeIndex(2);
				break;
			case R.id.layout_detaile_picinfo:
				changeIndex(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Tab 1 shows mWebPicInfo and tab 2 shows mWebProInfo; the header of the visible view turns
	 * red and the other turns light gray. Any other number leaves the view unchanged.
	 */
	public void changeIndex(int tab) {
		switch (tab) {
			case 1:
				mProInfo.setTextColor(getResources().getColor(R.color.gray_light));
				mPicInfo.setTextColor(getResources().getColor(R.color.red_f32d3b));
				mWebProInfo.setVisibility(View.GONE);
				mWebPicInfo.setVisibility(View.VISIBLE);
				break;
			case 2:
				mProInfo.setTextColor(getResources().getColor(R.color.red_f32d3b));
				mPicInfo.setTextColor(getResources().getColor(R.color.gray_light));
				mWebProInfo.setVisibility(View.VISIBLE);
				mWebPicInfo.setVisibility(View.GONE);
				break;
		}
	}
}
