/*
 * Shows one tab of promotions as a list that supports both pull-down refresh and pull-up loading.
 * onCreate reads the tab id from the arguments and the shop id from the current user's shop, and
 * both feed getRequestParem and the adapter. A row's cancel button opens a confirmation dialog,
 * and that dialog's cancel callback sends a cancel request. On success the list is refreshed, and
 * on failure the server message is shown as a toast.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.PromotionInfoBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionInfoBeanDataList;

public class PromotionTabFragment extends BasePullRecyclerViewFragment<PromotionInfoBeanDataList,
		PromotionInfoBean> {

	/**
	 * Stays 0 when there are no arguments, and shopId stays 0 when there is no shop bean. A 0
	 * value then goes into the request unchanged.
	 */
	private int tabId;
	private int shopId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bundle is supplied by the base fragment.
		if (bundle != null) {
			tabId = bundle.getInt("key-list-tab");
		}
		TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
		if (shopBean != null) {
			shopId = shopBean.getId();
		}
	}

	/**
	 * Builds one fixed sample item and appends it to the shared list.
	 */
	private void initTest() {
		PromotionInfoBean infoBean = new PromotionInfoBean();
		infoBean.setId(1);
		infoBean.setPromotionName("test001");
		infoBean.setType(1);
		infoBean.setIntro("这是测试001");
		infoBean.setRevocation(null);
		infoBean.setPromotionStatus(1);
		infoBean.setBeginTime("2018-01-08 15:16:04");
		infoBean.setEndTime("2018-01-29 10:00:00");
		list.add(infoBean);
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RequestParem getRequestParem() {
		// Built from shopId and tabId as set in onCreate, each time the base fragment asks for the
		// request.
		return RequestParemUtils.getPromotionList(shopId, tabId);
	}

	@Override
	public boolean isPullDown() {
		return true;
	}

	@Override
	public boolean isPullUp() {
		return true;
	}

	@Override
	public Class<PromotionInfoBeanDataList> getDataClass() {
		return PromotionInfoBeanDataList.class;
	}

	@Override
	public BaseRecyclerViewAdapter<PromotionInfoBean> getAdapter() {
		// list is the base fragment's data list, shared with this adapter.
		PromotionListAdapter adapter = new PromotionListAdapter(mActivity, list, shopId, tabId, new PromotionListAdapter.OnClickCallBack() {

			@Override
			public void onCancelClick(PromotionInfoBean bean) {
				// A null bean opens no dialog.
				if (bean != null) {
					showCancelDialog(bean.getId());
				}
			}
		});
		return adapter;
	}

	private void showCancelDialog(final Integer id) {
		// Only the dialog's cancel() callback sends the cancel request; clickSure does nothing.
		DialogUtil.showAppHintDialog(Color.parseColor("#4A4A4A"), Color.parseColor("#787878"), mActivity,
				"不，手滑了", "是的，不参加", "确定取消参加该活动吗？", null, new DialogUtil.OnDialogCallBackListener() {
					@Override
					public void clickSure(Object o) {

					}

					@Override
					public void cancel() {
						requestCancelJoin(id);
					}
				});
	}

	private void requestCancelJoin(Integer promotionId) {
		// The shop id is sent as a string and the promotion id as an Integer.
		RequestParem param = RequestParemUtils.getCancelPromotion(shopId + "", promotionId);
		request(param, new BaseDialogRequestLisenter<String>(this, String.class) {
			@Override
			public boolean onSuccess(String s) throws Exception {
				AlyToast.show("提交成功");
				// Reloads the list from the top so the item's new state is shown.
				onAutoPullDown();
				return super.onSuccess(s);
			}

			@Override
			public void onEnd(ResultMessage resultMessage) {
				super.onEnd(resultMessage);
				// Failures are reported here with the result's message; the success path is
				// handled in onSuccess.
				if (!resultMessage.isSuccess()) {
					AlyToast.show(resultMessage.getMessage());
				}
			}
		});
	}

	@Override
	public OnRecyclerViewItemClickListener<PromotionInfoBean> getOnItemClickListener() {
		// Null means rows have no item click, so only the buttons inside a row respond.
		return null;
	}

}
