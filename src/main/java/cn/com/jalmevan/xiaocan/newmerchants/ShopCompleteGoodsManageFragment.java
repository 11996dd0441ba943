/*
 * Shows a merchant's goods by category, with categories on the left and the selected category's
 * goods on the right, filtered by sale state through a radio group. requestAllGoods loads the
 * categories with their goods for the current saleAble filter. showShopGoods and setContentData
 * then refill mCategoryList and mContentList in place; the two adapters display these lists.
 * Single edits (sale or display state, stock, name, image) go through submit, and on success
 * updateData patches the shown list, every category list and mAllContentList, so the screen
 * matches the server without a reload. Batch mode marks goods through their cstType flag, and
 * requestCommitGoodsInfo sends them in one request and then reloads. Results from other screens
 * arrive in onActivityResult and trigger a reload.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutGoodsAddOrEditSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng.EventCountUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteGoodsManageBinding;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.SearchRootData;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsMutiBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.manage.ModifyImageContract;
import cn.com.jalmevan.xiaocan.manage.ModifyImagePresenter;
import cn.com.jalmevan.xiaocan.orders.ModifyGoodsNameDialog;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全量商品状态管理页面
 */
public class ShopCompleteGoodsManageFragment extends BaseBindingFragment implements ModifyImageContract.IView {
	/**
	 * Renders mCategoryList. The highlighted row follows each bean's cstSelected flag, which the
	 * click listener and requestAllGoods keep on exactly one index.
	 */
	private CommonAdapter<TakeoutGoodsCategoryBean> mainAdapter;
	/**
	 * Built over mContentList. Status, stock, name and selection taps come back through the
	 * OnStatusClickListener set in initView.
	 */
	private GoodsSaaSManageContentAdapter contentAdapter;
	/**
	 * Created in onCreate. It receives the forwarded onNewIntent and onActivityResult calls and
	 * reports a chosen image back through modifyImageResult.
	 */
	private ModifyImageContract.IPresenter imagePresenter;

	/** 商户信息 */
	private TakeoutShopBean mShopBean;
	/** 分类列表 */
	private List<TakeoutGoodsCategoryBean> mCategoryList = new ArrayList<>();
	/** 单页商品列表 */
	private List<TakeoutShopGoodsBean> mContentList = new ArrayList<>();

	/**
	 * 所有分类下的全部商品列表
	 */
	private ArrayList<TakeoutShopGoodsBean> mAllContentList = new ArrayList<>();
	/**
	 * Inflated in initView(LayoutInflater, ViewGroup); every listener and loader reads views
	 * through it, so none may run before that.
	 */
	FragmentShopCompleteGoodsManageBinding mBinding;
	/**
	 * Sent as the filter with every load. A failed load with any error code other than -10005 sets
	 * it back to lastAble. mAllContentList is rebuilt only when it is 0.
	 */
	private int saleAble; // 0:全部 1:上架 2:已隐藏 3:已售罄
	/**
	 * The filter that was active before the last radio change, kept so that a failed load can roll
	 * back.
	 */
	private int lastAble;
	/**
	 * Changed only through setSelectMode; the select-all checkbox ignores changes while this is
	 * false.
	 */
	private boolean isSelectMode = false;
	/**
	 * Index of the highlighted category. It survives reloads, so a refreshed list reselects the
	 * same index when it is still in range.
	 */
	private int currentPosition = 0;
	/**
	 * 是否是磐石商户
	 */
	private boolean isEarthMerchant = false;
	/** 是否支持修改价格 **/
	private boolean isCanEditPrice = true;

	/**
	 * Builds a custom banner with back, search and sort buttons. Its minimum height is one
	 * fifteenth of the screen height; for example, a 1920 px screen gives 128 px.
	 */
	@Override
	public void initToolBar() {
		View view = mInflater.inflate(R.layout.top_banner_goods_manager, null);
		view.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
		view.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishAll();
			}
		});
		view.findViewById(R.id.iv_right_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Search is refused when the current category shows no goods. When it is allowed,
				// the search screen gets mAllContentList, which holds the goods of every category.
				if (NoNullUtils.isEmptyOrNull(mContentList)) {
					AlyToast.show("暂无商品可搜索");
					return;
				}

				JumpUtils.toGoodsSearchFragment(mActivity, new SearchRootData(getAllGoodsList()));
			}
		});
		view.findViewById(R.id.iv_right_sort).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logs an analytics event tagged with the school and shop ids before opening the
				// sort screen.
				EventCountUtils.onEvent("gd_edit_sort_click", null, Constant.schoolId, Constant.currentShopId);
				JumpUtils.toShopGoodsSortFragment(mActivity);
			}
		});
		topBanner.setCustomedTopBanner(view);
		removeDivider();
	}

	/**
	 * @return 所有商品的列表
	 */
	private ArrayList<TakeoutShopGoodsBean> getAllGoodsList() {
		// Returns the field itself, so any later patch by updateAllContentData is visible through
		// this same reference.
		return mAllContentList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.color_ff4a61));
		// Falls back to an empty bean, so later calls on mShopBean have an object to work on.
		mShopBean = UserInfoUtils.getShopBean();
		if (mShopBean == null) {
			mShopBean = new TakeoutShopBean();
		}
		imagePresenter = new ModifyImagePresenter(mActivity, this);

		// Reads the shop again for the two flags. With no shop, the defaults stay at
		// isEarthMerchant false and isCanEditPrice true.
		TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
		if (shopBean != null) {
			isEarthMerchant = shopBean.isEarthMerchant();
			// When this is false, the add-goods buttons are hidden or refused in initView.
			isCanEditPrice = !(shopBean.isSaasBigBAndNotZipeisong());
		}

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		// The binding must be created here, because initView(Bundle) and every callback reach
		// views through mBinding.
		mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_goods_manage, container, false);
		return mBinding.getRoot();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mBinding.rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
		mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));

		// A selected row gets a red gradient background and red text, and shows the hide flag when
		// display is not 1. An unselected row gets grey text, lighter when the category is hidden.
		mBinding.rvCategory.setAdapter(mainAdapter = new CommonAdapter<TakeoutGoodsCategoryBean>(mActivity,
				R.layout.item_complete_manage_category, mCategoryList) {
			@Override
			public void convert(ViewHolder holder, TakeoutGoodsCategoryBean bean) {
				holder.setText(R.id.tv_category_name, bean.getTagName());

				if (bean.isCstSelected()) {
					holder.setBackgroundRes(R.id.tv_category_name, R.drawable.shape_bg_red_gradient);
					if (bean.getDisplay() == 1) { //可见
						holder.setVisible(R.id.tv_hide_flag, false);
					} else { // 不可见
						holder.setVisible(R.id.tv_hide_flag, true);
					}
					holder.setTextColor(R.id.tv_category_name, Color.parseColor("#ff4a61"));
				} else {
					holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);

					if (bean.getDisplay() == 1) { //可见
						holder.setVisible(R.id.tv_hide_flag, false);
						holder.setTextColor(R.id.tv_category_name, Color.parseColor("#666666"));
					} else { //隐藏
						holder.setVisible(R.id.tv_hide_flag, true);
						holder.setTextColor(R.id.tv_category_name, Color.parseColor("#cccccc"));
					}
					holder.setVisible(R.id.tv_hide_flag, false);
				}
			}
		});

		// The shop id is unboxed here, so the bean kept in onCreate must carry an id before this
		// runs.
		mBinding.rvGoods.setAdapter(
				contentAdapter = new GoodsSaaSManageContentAdapter(mActivity, mContentList,
						mShopBean.getId().intValue(), isEarthMerchant, false));
		contentAdapter.setModifyImagePresenter(imagePresenter);
		// Each choice saves the old filter into lastAble before switching and reloading. For
		// example, going from all (0) to sold out (3) sets lastAble 0 and saleAble 3, and a failed
		// load puts 0 back.
		mBinding.rgChooseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == mBinding.rbAll.getId()) {
					lastAble = saleAble;
					saleAble = 0;
					requestAllGoods();
				} else if (checkedId == mBinding.rbSending.getId()) {
					lastAble = saleAble;
					saleAble = 1;
					requestAllGoods();
				} else if (checkedId == mBinding.rbHide.getId()) {
					lastAble = saleAble;
					saleAble = 2;
					requestAllGoods();
				} else if (checkedId == mBinding.rbSoldOut.getId()) {
					lastAble = saleAble;
					saleAble = 3;
					requestAllGoods();
				}
			}
		});
		mainAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryBean>() {
			@Override
			public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
				// Tapping the category that is already highlighted does nothing. The size checks
				// keep a stale currentPosition from indexing past a list that has shrunk after a
				// reload.
				if (position != currentPosition && mCategoryList != null) {
					//取消之前高亮的position
					if (currentPosition < mCategoryList.size())
						mCategoryList.get(currentPosition).setCstSelected(false);
					if (position < mCategoryList.size()) {
						mCategoryList.get(position).setCstSelected(true);
						setContentData(mCategoryList.get(position).getGoodsList());
					}
					currentPosition = position;
					mainAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
				return false;
			}
		});

		contentAdapter.setOnStatusClickListener(new GoodsSaaSManageContentAdapter.OnStatusClickListener() {
			@Override
			public void change(int type, int status, String id, String gcode, String shopCode) {
				// A status toggle becomes a single sale or display entry. The image is null and
				// limited is -1, so no image or stock entry is added.
				submit(type, status, id, gcode, shopCode, null, -1, 0);
			}

			@Override
			public void onStockEditClick(String id, String gcode, String ccode, int limited, int saleableStock) {
				// Opens the reused stock dialog; its commit calls submit with type -1.
				showDialog(id, gcode, ccode, limited, saleableStock);
			}

			/**
			 * 选择 & 取消选择商品回调调用
			 */
			@Override
			public void onSelect(boolean isSlect, int positon) {
				// Writes 1 for selected and 0 for unselected into cstType; requestCommitGoodsInfo
				// later sends every shown item whose flag is non-zero.
				List datas = contentAdapter.getDatas();
				if (!NoNullUtils.isEmptyOrNull(datas) && datas.get(positon) != null) {
					((TakeoutShopGoodsBean) datas.get(positon)).setCstType((isSlect ? 1 : 0));
				}
				contentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNameEditClick(final String id, String gcode, String ccode, String goodsName) {
				showNameDialog(id, gcode, ccode, goodsName);
			}
		});

		//分类管理
		mBinding.tvManageCategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving for category management ends batch mode first, so no selection is left
				// over on return.
				setSelectMode(false);
				JumpUtils.toShopGoodsCategoryManageFragment(mActivity);
			}
		});

		mBinding.tvAddGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding goods needs at least one category and a merchant type that allows
				// editing.
				if (NoNullUtils.isEmptyOrNull(mCategoryList)) {
					AlyToast.show("请先新建商品分类哦");
				} else if (isCanEditPrice) {
					JumpUtils.toShopGoodsEditFragment(mActivity, null, Constant.currentShopId);
					setSelectMode(false);
				} else {
					AlyToast.show("此商户类型暂不支持添加商品");
				}
			}
		});

		mBinding.tvGoodsManageBatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NoNullUtils.isEmptyOrNull(mCategoryList)) {
					AlyToast.show("请先新建商品分类哦");
				} else {
					if (NoNullUtils.isEmptyOrNull(mContentList)) {
						AlyToast.show("该分类下暂无商品哦");
					} else {
						// Unchecks select-all before toggling. If batch mode is on, this clears
						// every flag through the checkbox listener before the mode is switched
						// off.
						mBinding.cbSelectAll.setChecked(false);
						setSelectMode(!isSelectMode);
					}
				}
			}
		});


		mBinding.tvAddCategoryOnNodata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpUtils.toShopGoodsCategoryEditFragment(mActivity, null);
				setSelectMode(false);
			}
		});

		mBinding.tvAddGoodsOnNodata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCanEditPrice) {
					JumpUtils.toShopGoodsEditFragment(mActivity, null, Constant.currentShopId);
					setSelectMode(false);
				} else {
					AlyToast.show("此商户类型暂不支持添加商品");
				}

			}
		});

		// The batch action bar starts hidden; setSelectMode shows it when batch mode is entered.
		mBinding.layoutManageMuti.setVisibility(View.GONE);

		mBinding.tvToNormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The argument is the target state: 1 puts the selected goods on sale and 0 takes
				// them off.
				requestCommitGoodsInfo(1);
			}
		});

		mBinding.tvToOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCommitGoodsInfo(0);
			}
		});

		// Acts only in batch mode, where it sets cstType on every shown item to 1 or 0. Outside
		// batch mode the setChecked(false) calls from setContentData change nothing here.
		mBinding.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isSelectMode) {
					List<TakeoutShopGoodsBean> datas = contentAdapter.getDatas();
					if (!NoNullUtils.isEmptyOrNull(datas)) {
						for (int i = 0; i < datas.size(); i++) {
							((TakeoutShopGoodsBean) datas.get(i)).setCstType(isChecked ? 1 : 0);
						}
					}
					contentAdapter.notifyDataSetChanged();
				}
			}
		});

		// The first load runs with saleAble 0, so mAllContentList is filled as soon as it
		// succeeds.
		requestAllGoods();

		if (!isCanEditPrice) {
			mBinding.tvAddGoods.setVisibility(View.GONE);
		} else {
			mBinding.tvAddGoods.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 是否是批量选择模式
	 * @param isSelectMode
	 */
	private void setSelectMode(boolean isSelectMode) {
		// Entering batch mode clears the flags of every shown item and shows the batch bar.
		// Leaving it only hides the bar, and the list is redrawn either way.
		this.isSelectMode = isSelectMode;
		contentAdapter.setSelectMode(isSelectMode);
		if (isSelectMode) {
			List<TakeoutShopGoodsBean> datas = contentAdapter.getDatas();
			mBinding.layoutManageMuti.setVisibility(View.VISIBLE);
			if (!NoNullUtils.isEmptyOrNull(datas)) {
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).setCstType(0);
				}
			}
		} else {
			mBinding.layoutManageMuti.setVisibility(View.GONE);
		}

		contentAdapter.setSelectMode(isSelectMode);
		contentAdapter.notifyDataSetChanged();
	}

	/**
	 * Created lazily on the first stock edit and reused, so submit can dismiss this same instance
	 * after success.
	 */
	ModifyStockNumDialog dialog;

	private void showDialog(String id, String gcode, String ccode, int limited, int saleableStock) {
		// The dialog's commit sends a stock-only edit. Type -1 picks the per-field path, and a
		// non-negative limited adds the stock entry.
		getDialog().setData(id, gcode, ccode, limited, saleableStock, new ModifyStockNumDialog.OnCallBackListener() {
			@Override
			public void onCommit(String id, String gcode, String ccode, int limited, int saleableStock) {
				submit(-1, -1, id, gcode, ccode, null, limited, saleableStock);
			}
		}).show();
	}

	private ModifyStockNumDialog getDialog() {
		if (dialog == null) {
			dialog = new ModifyStockNumDialog(getActivity());
		}
		return dialog;
	}

	/**
	 * Created lazily and reused; submit dismisses it after a name edit succeeds or fails with
	 * error code -4.
	 */
	ModifyGoodsNameDialog nameDialog;

	private void showNameDialog(String id, String gcode, String ccode, String goodsName) {
		getNameDialog().setData(id, gcode, ccode, new ModifyGoodsNameDialog.OnCallBackListener() {
			@Override
			public void onCommit(String id, String gcode, String ccode, String name) {
				// A name-only edit: limited -1 keeps the stock entry out and the null url keeps
				// the image entry out.
				submit(-1, -1, id, gcode, ccode, null, -1, 0, name);
			}
		}).setGoodsName(goodsName).show();
	}

	private ModifyGoodsNameDialog getNameDialog() {
		if (nameDialog == null) {
			nameDialog = new ModifyGoodsNameDialog(getActivity());
		}
		return nameDialog;
	}

	/**
	 * 修改商品信息
	 * @param type 0:上下架 1:显示隐藏
	 * @param status 0:下架 1:上架
	 * @param gcode
	 * @param ccode
	 * @param url
	 * @param limited
	 * @param saleableStock
	 */
	private void submit(final int type, final int status, final String id, final String gcode, final String ccode,
			final String url, final int limited, final int saleableStock) {
		// The same edit without a name change; it forwards goodsName as null.
		submit(type, status, id, gcode, ccode, url, limited, saleableStock, null);
	}

	/**
	 * With type 0 or more, the request body holds exactly one entry: a sale entry for type 0, a
	 * display entry for any other type. With a negative type, it gets an image, name or stock
	 * entry for each of url, goodsName or limited that is given. For example, the name dialog
	 * produces only a name entry. ccode is used both as the body's shopCode and as the request
	 * key.
	 */
	private void submit(final int type, final int status, final String id, final String gcode, String ccode,
			final String url, final int limited, final int saleableStock, String goodsName) {
		TakeoutEditGoodsBean bean = new TakeoutEditGoodsBean();
		bean.setShopCode(ccode);

		List<TakeoutEditGoodsBean.GoodsListBean> list = new ArrayList<>();

		if (type >= 0) {
			if (type == 0) {
				list.add(new TakeoutEditGoodsBean.GoodsSaleBean(id, status));
			} else {
				list.add(new TakeoutEditGoodsBean.GoodsDisplayBean(id, status));
			}
		} else {
			if (!TextUtils.isEmpty(url))
				list.add(new TakeoutEditGoodsBean.GoodsImageBean(id, url));
			if (!TextUtils.isEmpty(goodsName)) {
				list.add(new TakeoutEditGoodsBean.GoodsNameBean(id, goodsName));
			}
			if (limited >= 0) {
				list.add(new TakeoutEditGoodsBean.GoodsStockBean(id, limited, saleableStock));
			}
		}
		bean.setGoodsList(list);

		// The success handler mirrors the same branches as the body was built with, so the local
		// patch matches what was sent.
		IonNetInterface.get().doRequest(
				RequestParemUtils.getTakeoutGoodsStatusEdit(ccode, bean),
				new BaseDialogRequestLisenter<String>(this, String.class) {

					@Override
					public boolean onSuccess(String data) throws Exception {
						AlyToast.show("修改成功");
						// A sale change stores the new status and display 1; the display-only
						// branch below leaves the sale status as it was.
						if (type >= 0) {
							if (type == 0) {
								// A sale status change also marks the SKU as displayed (1); a
								// display change leaves the sale status as it was.
								updateData(status, 1, id, gcode, null, -1, 0, goodsName);
							} else {
								updateData(-1, status, id, gcode, null, -1, 0, goodsName);
							}
						} else {
							// Each edit kind is patched on its own. The name edit also closes the
							// name dialog, and the stock edit closes the stock dialog.
							if (!TextUtils.isEmpty(url)) {
								updateData(-1, -1, id, gcode, url, -1, 0, goodsName);
							}
							if (!TextUtils.isEmpty(goodsName)) {
								updateData(-1, -1, id, gcode, url, -1, 0, goodsName);
								if (nameDialog != null) {
									nameDialog.dismiss();
								}
							}
							if (limited >= 0) {
								if (dialog != null) {
									dialog.dismiss();
								}
								updateData(-1, -1, id, gcode, url, limited, saleableStock, goodsName);
							}
						}

						return super.onSuccess(data);
					}

					@Override
					public void onEnd(ResultMessage e) {
						// Only failures are handled here: the server message is shown as a toast.
						super.onEnd(e);
						if (!e.isSuccess()) {
							AlyToast.show(e.getMessage());
							// On error code -4, the local SKU is set to display 0, along with any
							// image or name that was part of the edit, and the name dialog is
							// closed.
							if (e.getErrorCode() == -4) {
								updateData(-1, 0, id, gcode, (TextUtils.isEmpty(url) ? null : url), -1, 0,
										TextUtils.isEmpty(goodsName) ? null : goodsName);
								if (!TextUtils.isEmpty(goodsName) && nameDialog != null) {
									nameDialog.dismiss();
								}
							}
						}
					}

				});
	}

	/**
	 * 更新本地商品数据
	 */
	private void updateData(int status, int display, String id, String gcode, String url, int limited,
			int saleableStock, String name) {

		// Finds the first shown goods whose gdCode matches gcode and compares only its first SKU
		// with id. A negative status, display or limited, or an empty url or name, leaves that
		// field unchanged.
		List<TakeoutShopGoodsBean> datas = contentAdapter.getDatas();
		if (datas != null) {
			for (TakeoutShopGoodsBean shopGoodsBean : datas) {
				if (NoNullUtils.isEqule(gcode, shopGoodsBean.getGdCode())) {
					if (shopGoodsBean.getSkuList() == null || shopGoodsBean.getSkuList().isEmpty()) {
						// A matching goods with no SKUs ends the whole method, so the category
						// lists are not patched either.
						return;
					}

					GoodsSkuBean skuBean = shopGoodsBean.getSkuList().get(0);

					if (NoNullUtils.isEqule(id, String.valueOf(skuBean.getSkuCode()))) {
						if (display >= 0) {
							skuBean.setDisplay(display);
						}
						if (status >= 0) {
							skuBean.setSaleStatus(status);
						}
						if (!TextUtils.isEmpty(url)) {
							shopGoodsBean.setImageUrl(url);
						}
						if (limited >= 0) {
							skuBean.setLimited(limited);
							// Limited 0 stores a stock of 9999; otherwise the stock is
							// saleableStock. For example, limited 1 with saleableStock 20 stores
							// 20.
							skuBean.setStock(limited == 0 ? 9999 : saleableStock);
						}
						if (!TextUtils.isEmpty(name)) {
							shopGoodsBean.setGdName(name);
						}
					}

					// The redraw and the mAllContentList update run for the gcode match even when
					// the SKU id differs, in which case the bean goes in unchanged.
					contentAdapter.notifyDataSetChanged();
					updateAllContentData(shopGoodsBean); //更新全部list
					break;
				}
			}
		}

		// Second pass, over every category's goods. mContentList holds the same bean objects as
		// the selected category, because setContentData copies references, so for that category
		// this repeats the changes. This pass does not apply the name.
		List<TakeoutGoodsCategoryBean> cateDatas = mainAdapter.getDatas();
		if (cateDatas != null) {
			for (TakeoutGoodsCategoryBean bean : cateDatas) {
				if (bean == null || NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
					continue;
				}

				for (TakeoutShopGoodsBean shopGoodsBean : bean.getGoodsList()) {
					if (NoNullUtils.isEqule(gcode, shopGoodsBean.getGdCode())) {
						if (shopGoodsBean.getSkuList() == null || shopGoodsBean.getSkuList().isEmpty()) {
							return;
						}

						GoodsSkuBean skuBean = shopGoodsBean.getSkuList().get(0);

						if (NoNullUtils.isEqule(id, String.valueOf(skuBean.getSkuCode()))) {
							if (display >= 0) {
								skuBean.setDisplay(display);
							}
							if (status >= 0) {
								skuBean.setSaleStatus(status);
							}
							if (!TextUtils.isEmpty(url)) {
								shopGoodsBean.setImageUrl(url);
							}
							if (limited >= 0) {
								skuBean.setLimited(limited);
								skuBean.setStock(limited == 0 ? 9999 : saleableStock);
							}
						}
						mainAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	/**
	 * 修改数据源
	 * @param shopGoodsBean
	 */
	private void updateData(TakeoutShopGoodsBean shopGoodsBean) {
		// Applies an edited goods returned from another screen. Its SKU list replaces the one on
		// the matching goods in the shown list, then in every category, and the bean also replaces
		// the entry in mAllContentList. A match with no SKUs returns early, as in the other
		// overload.
		List<TakeoutShopGoodsBean> datas = contentAdapter.getDatas();
		if (datas != null) {
			for (TakeoutShopGoodsBean bean : datas) {
				if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), bean.getGdCode())) {
					if (bean.getSkuList() == null || bean.getSkuList().isEmpty()) {
						return;
					}

					bean.setSkuList(shopGoodsBean.getSkuList());
					contentAdapter.notifyDataSetChanged();
					break;
				}
			}
		}

		List<TakeoutGoodsCategoryBean> cateDatas = mainAdapter.getDatas();
		if (cateDatas != null) {
			for (TakeoutGoodsCategoryBean bean : cateDatas) {
				if (bean == null || NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
					continue;
				}

				for (TakeoutShopGoodsBean cBean : bean.getGoodsList()) {
					if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), cBean.getGdCode())) {
						if (cBean.getSkuList() == null || cBean.getSkuList().isEmpty()) {
							return;
						}

						cBean.setSkuList(shopGoodsBean.getSkuList());
						mainAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}

		updateAllContentData(shopGoodsBean);
	}

	/**
	 * 批量修改商品状态
	 * @param type 0:下架 1：上架
	 */
	private void requestCommitGoodsInfo(final int type) {

		//从contentAdapter中取出数据,筛选选中的商品
		List<TakeoutShopGoodsBean> datas = contentAdapter.getDatas();
		// Only shown goods with a non-zero cstType are sent, each tagged with the shop id and the
		// target state. An empty list or no selection shows a toast and sends nothing.
		if (NoNullUtils.isEmptyOrNull(datas)) {
			AlyToast.show("没有选中任何商品哦");
			return;
		}

		ArrayList<TakeoutGoodsMutiBean> list = new ArrayList<>();
		if (!NoNullUtils.isEmptyOrNull(datas)) {
			for (int i = 0; i < datas.size(); i++) {
				TakeoutShopGoodsBean cstShopGoodsBean = datas.get(i);
				if (cstShopGoodsBean != null && cstShopGoodsBean.getCstType() != 0) {
					list.add(
							new TakeoutGoodsMutiBean(mShopBean.getId() + "", cstShopGoodsBean.getGdCode(), type));
				}
			}
		}
		if (list.isEmpty()) {
			AlyToast.show("没有选中任何商品哦");
			return;
		}
		RequestParem parem = RequestParemUtils.getTakeoutGoodsEditMuti(list);
		IonNetInterface.get().doRequest(parem, new BaseDialogRequestLisenter<String>(this, String.class) {
			@Override
			public boolean onSuccess(String data) throws Exception {
				// Success ends batch mode and reloads everything instead of patching local copies.
				AlyToast.show(type == 1 ? "全部已上架" : "全部已下架");
				setSelectMode(false);
				requestAllGoods(); //刷新列表
				return super.onSuccess(data);
			}

			@Override
			public void onEnd(ResultMessage e) {
				super.onEnd(e);
				if (!e.isSuccess()) {
					AlyToast.show(e.getMessage());
				}
			}
		});
	}

	/**
	 * Replaces the first entry with an equal gdCode by the given object. If there is no match,
	 * nothing is added.
	 */
	private void updateAllContentData(TakeoutShopGoodsBean shopGoodsBean) {
		//根据gdCode 进行更新
		if (mAllContentList != null) {
			for (int i = 0; i < mAllContentList.size(); i++) {
				TakeoutShopGoodsBean bean = mAllContentList.get(i);
				if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), bean.getGdCode())) {
					mAllContentList.set(i, shopGoodsBean);
					return;
				}
			}
		}
	}

	/**
	 * Loads every category with its goods under the current saleAble filter and redraws both lists
	 * from the result.
	 */
	private void requestAllGoods() {
		request(RequestParemUtils.getTakeoutGoodsData(mShopBean.getId() + "", saleAble),
				new BaseDialogRequestLisenter<TakeoutGoodsCategoryBean>(this, TakeoutGoodsCategoryBean.class) {

					@Override
					public boolean onSuccess(List<TakeoutGoodsCategoryBean> list) throws Exception {
						if (!NoNullUtils.isEmptyOrNull(list)) {
							// Keeps the highlight on currentPosition when it is a valid index
							// other than 0; otherwise the first category is used. For example, 3
							// categories with currentPosition 5 highlight index 0.
							if (currentPosition > 0 && currentPosition < list.size()) {
								list.get(currentPosition).setCstSelected(true);
								showShopGoods(list, currentPosition);
							} else {
								if (list.get(0) != null){
									list.get(0).setCstSelected(true);
								}
								showShopGoods(list, 0);
							}
						}
						// Only an unfiltered load rebuilds mAllContentList, so search sees the
						// goods of the latest unfiltered load plus later local patches.
						if (saleAble == 0) {
							mAllContentList.clear();
							for (TakeoutGoodsCategoryBean shopGoodsBean : list) {
								if (shopGoodsBean != null && shopGoodsBean.getGoodsList() != null) {
									mAllContentList.addAll(shopGoodsBean.getGoodsList());
								}
							}
						}
						return super.onSuccess(list);
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						if (!e.isSuccess()) {
							// Error code -10005 shows the no-category panel and keeps the filter.
							// Any other error shows a toast and restores the previous filter
							// value.
							if (e.getErrorCode() != -10005) {
								AlyToast.show(e.getMessage());
								saleAble = lastAble;
							} else {
								mBinding.llayoutNoCategory.setVisibility(View.VISIBLE);
							}
						} else {
							mBinding.llayoutNoCategory.setVisibility(View.GONE);
						}
					}

				});
	}

	/**
	 * 显示分类及选中分类下的商品
	 * category 分类list
	 * position 选中分类的position
	 */
	public void showShopGoods(List<TakeoutGoodsCategoryBean> category, int position) {
		// mCategoryList is refilled in place because the adapter holds it. The position must be a
		// valid index into the category list.
		mCategoryList.clear();
		mCategoryList.addAll(category);

		mainAdapter.setDatas(mCategoryList);

		if (!NoNullUtils.isEmptyOrNull(category)) {
			setContentData(mCategoryList.get(position).getGoodsList());
		}
	}

	/**
	 * Refills mContentList in place. For an empty category, the unfiltered view shows the hint
	 * and, except for earth merchants, the add button; a filtered view shows only the empty panel.
	 * Every selection flag and the select-all box are reset afterwards.
	 */
	private void setContentData(List<TakeoutShopGoodsBean> searchList) {
		mContentList.clear();
		if (!NoNullUtils.isEmptyOrNull(searchList)) {
			mContentList.addAll(searchList);
			mBinding.llayoutNoGoods.setVisibility(View.GONE);
		} else {

			if (saleAble == 0) {
				mBinding.tvNoGoodsHint.setVisibility(View.VISIBLE);
				if (!isEarthMerchant) {
					mBinding.tvAddGoodsOnNodata.setVisibility(View.VISIBLE);
				} else {
					mBinding.tvAddGoodsOnNodata.setVisibility(View.GONE);
				}
			} else {
				mBinding.tvNoGoodsHint.setVisibility(View.GONE);
				mBinding.tvAddGoodsOnNodata.setVisibility(View.GONE);
			}

			mBinding.llayoutNoGoods.setVisibility(View.VISIBLE);
		}

		if (!NoNullUtils.isEmptyOrNull(mContentList)) {
			for (int i = 0; i < mContentList.size(); i++) {
				mContentList.get(i).setCstType(0);
			}
		}
		contentAdapter.notifyDataSetChanged();
		mBinding.cbSelectAll.setChecked(false);
	}

	@Override
	public void modifyImageResult(String id, String ccode, String gcode, final String url) {
		// An image-only edit: a negative type picks the per-field path, and with a non-empty url
		// and limited -1 only the image entry is added.
		submit(-1, -1, ccode, gcode, id, url, -1, 0);
	}

	@Override
	public void onNewIntent(Bundle intent) {
		super.onNewIntent(intent);
		// Forwarded so the presenter can handle the image picker's return.
		imagePresenter.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		imagePresenter.onActivityResult(requestCode, resultCode, data); //ImagePicker
		// Result 104 with data carries the edited goods under "key-bean". It is patched in locally
		// before the reload, and 112 also posts an event so other listeners can refresh.
		if (requestCode == 104 && resultCode == Activity.RESULT_OK && data != null) {
			updateData((TakeoutShopGoodsBean) data.getParcelableExtra("key-bean"));
			requestAllGoods();
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 112) {
			requestAllGoods();
			EventBus.getDefault().post(new TakeoutGoodsAddOrEditSuccessEvent(null));
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 111) {
			requestAllGoods();
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 110) {
			requestAllGoods();
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 121) {
			requestAllGoods();
		}
	}
}
