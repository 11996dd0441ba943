/*
 * Binds takeout goods into a single-layout RecyclerView for menu management. Each row shows the
 * goods image and its name, with the search keyword tinted. Below that it shows either one SKU's
 * sales, stock, price and status buttons, or a stacked list of all its SKUs. Taps never change a
 * bean here; they are handed to an OnStatusClickListener, a sort listener, an image-modify
 * presenter, or a jump to the specification screen. The shop id and the two mode flags are fixed
 * at construction, while the keyword, listeners and presenter are set later and read at bind or
 * click time.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;

import java.util.List;

/**
 * 菜单管理，商品列表V2
 */
public class GoodsManageV2ContentAdapter extends BaseRecyclerViewAdapter<TakeoutShopGoodsBean> {
    /**
     * Typed as the OnSortClickListener nested in GoodsManageContentAdapter, not the one declared
     * in this class; setOnSortClickListener takes that same type.
     */
    private GoodsManageContentAdapter.OnSortClickListener onSortClickListener;
    private OnStatusClickListener onStatusClickListener;
    private int shopId;
    /**
     * When true, bindData disables the image tap, hides status, SKU-edit, picture and name-edit
     * controls, and shows the sort/stick controls instead.
     */
    private boolean isSortMode = false;
    /**
     * Shows the name-edit icon and wires its click; sort mode still hides the icon afterwards.
     */
    private boolean isEditName = false;
    /**
     * Substring tinted in each goods name; when empty per NoNullUtils.isEmpty, names are shown
     * plain.
     */
    private String keyword;
    /**
     * Opens the image-choice dialog; while null, tapping the goods image does nothing.
     */
    private ModifyImageContract.IPresenter modifyImagePresenter;

    public void setModifyImagePresenter(ModifyImageContract.IPresenter modifyImagePresenter) {
        this.modifyImagePresenter = modifyImagePresenter;
    }

    /**
     * 设置关键字
     *
     * @param keyword 关键字
     */
    public void setKeyword(String keyword) {
        // Read only inside bindData, so rows already on screen keep their old highlighting until
        // they are bound again.
        this.keyword = keyword;
    }

    /**
     * Receives the edits rows request; the adapter only reports them and leaves updating the data
     * to the listener.
     */
    public interface OnStatusClickListener {
        /**
         * Reached through submit with (type, status) pairs: (0,1) puts the SKU on sale, (0,0)
         * marks it sold out, (1,0) takes it off display; shopId arrives via String.valueOf.
         */
        void change(int type, int status, String skuCode, String gdCode, String shopCode);

        /**
         * Given the first SKU's code, so for goods with several SKUs the rename is keyed by that
         * first SKU.
         */
        void onNameEditClick(String skuCode, String gdCode, String shopCode, String oldName);

        /**
         * limited and stock are the SKU's raw getLimited and getStockInt values, not the capped or
         * "不限" text shown in the row.
         */
        void onStockEditClick(String skuCode, String gdCode, String shopCode, int limited, int stock);
    }

    public interface OnSortClickListener {
        void onSorStick(int position);
    }

    /**
     * shopId is stringified into every callback; isSortMode and isEditName are never reassigned,
     * so switching mode needs a new adapter.
     */
    public GoodsManageV2ContentAdapter(Context context, List<TakeoutShopGoodsBean> datas, int shopId, boolean isSortMode, boolean isEditName) {
        super(context, datas);
        this.shopId = shopId;
        this.isSortMode = isSortMode;
        this.isEditName = isEditName;
    }

    /**
     * Relay for status changes; with no listener set the tap is dropped silently.
     */
    private void submit(int type, int status, String skuCode, String gdCode, String shopCode) {
        if (onStatusClickListener != null) {
            onStatusClickListener.change(type, status, skuCode, gdCode, shopCode);
        }
    }

    @Override
    protected int getViewType(int position) {
        // A single view type, so every position inflates item_goods_manage_content.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutShopGoodsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ContentViewHolder(inflater.inflate(R.layout.item_goods_manage_content, parent, false));
    }

    /**
     * Each getter keeps its child view in a field and calls findViewById only when isNeedNew
     * returns true for that field, so repeated binds reuse earlier lookups.
     */
    public class ContentViewHolder extends BaseRecyclerViewHolder<TakeoutShopGoodsBean> {

        private TextView tv_sell_count;

        public TextView getTv_sell_count() {
            if (isNeedNew(tv_sell_count)) {
                tv_sell_count = findViewById(R.id.tv_sell_count);
            }
            return tv_sell_count;
        }

        private TextView tv_inner_price;

        public TextView getTv_inner_price() {
            if (isNeedNew(tv_inner_price)) {
                tv_inner_price = findViewById(R.id.tv_inner_price);
            }
            return tv_inner_price;
        }

        private TextView tv_status_normal;

        public TextView getTv_status_normal() {
            if (isNeedNew(tv_status_normal)) {
                tv_status_normal = findViewById(R.id.tv_status_normal);
            }
            return tv_status_normal;
        }

        private TextView tv_status_sell_out;

        public TextView getTv_status_sell_out() {
            if (isNeedNew(tv_status_sell_out)) {
                tv_status_sell_out = findViewById(R.id.tv_status_sell_out);
            }
            return tv_status_sell_out;
        }

        private TextView tv_status_gone;

        public TextView getTv_status_gone() {
            if (isNeedNew(tv_status_gone)) {
                tv_status_gone = findViewById(R.id.tv_status_gone);
            }
            return tv_status_gone;
        }

        private TextView tv_stock_edit;

        public TextView getTv_stock_edit() {
            if (isNeedNew(tv_stock_edit)) {
                tv_stock_edit = findViewById(R.id.tv_stock_edit);
            }
            return tv_stock_edit;
        }

        private TextView modifySkuListTV;

        public TextView getModifySkuListTV() {
            if (isNeedNew(modifySkuListTV)) {
                modifySkuListTV = findViewById(R.id.modifySkuListTV);
            }
            return modifySkuListTV;
        }

        private LinearLayout skuListLL;

        public LinearLayout getSkuListLL() {
            if (isNeedNew(skuListLL)) {
                skuListLL = findViewById(R.id.skuListLL);
            }
            return skuListLL;
        }

        private LinearLayout status_layout;

        public LinearLayout getStatus_layout() {
            if (isNeedNew(status_layout)) {
                status_layout = findViewById(R.id.status_layout);
            }
            return status_layout;
        }

        private FrameLayout imageLayout;

        public FrameLayout getImageLayout() {
            if (isNeedNew(imageLayout)) {
                imageLayout = findViewById(R.id.fl_goods_img);
            }
            return imageLayout;
        }

        private ImageView imageViewIV;

        public ImageView getImageViewIV() {
            if (isNeedNew(imageViewIV)) {
                imageViewIV = findViewById(R.id.iv_goods_img);
            }
            return imageViewIV;
        }

        private TextView goodsNameTV;

        public TextView getGoodsNameTV() {
            if (isNeedNew(goodsNameTV)) {
                goodsNameTV = findViewById(R.id.tv_goods_name);
            }
            return goodsNameTV;
        }

        private ImageView goodsNameEditTV;

        public ImageView getGoodsNameEditTV() {
            if (isNeedNew(goodsNameEditTV)) {
                goodsNameEditTV = findViewById(R.id.tv_edit_name);
            }
            return goodsNameEditTV;
        }

        private LinearLayout singleSkuLL;

        public LinearLayout getSingleSkuLL() {
            if (isNeedNew(singleSkuLL)) {
                singleSkuLL = findViewById(R.id.singleSkuLL);
            }
            return singleSkuLL;
        }

        private LinearLayout moreSkuLL;

        public LinearLayout getMoreSkuLL() {
            if (isNeedNew(moreSkuLL)) {
                moreSkuLL = findViewById(R.id.moreSkuLL);
            }
            return moreSkuLL;
        }

        private TextView tv_change_pic;

        public TextView getTv_change_pic() {
            if (isNeedNew(tv_change_pic)) {
                tv_change_pic = findViewById(R.id.tv_change_pic);
            }
            return tv_change_pic;
        }

        /**
         * 排序按钮
         */
        private LinearLayout layout_sort_btn;

        public LinearLayout getLayout_sort_btn() {
            if (isNeedNew(layout_sort_btn)) {
                layout_sort_btn = findViewById(R.id.layout_sort_btn);
            }
            return layout_sort_btn;
        }

        /**
         * 置顶按钮
         */
        private ImageView tv_btn_stick;

        public ImageView getTv_btn_stick() {
            if (isNeedNew(tv_btn_stick)) {
                tv_btn_stick = findViewById(R.id.tv_btn_stick);
            }
            return tv_btn_stick;
        }

        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * All listeners and visibilities are set on every call because holders are recycled; the
         * final parameters let the anonymous listeners capture this bean and position.
         */
        @Override
        protected void bindData(final int position, final TakeoutShopGoodsBean bean) {
            getImageLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sort mode, a missing presenter or goods without SKUs make the tap a no-op;
                    // the dialog is keyed by the first SKU's code and the shop id as a string.
                    if (!isSortMode && modifyImagePresenter != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                        modifyImagePresenter.showSelectDialog("" + shopId, String.valueOf(bean.getSkuList().get(0).getSkuCode()), bean.getGdCode());
                    }
                }
            });
            LoadImgUtils.loadImage(getImageViewIV(), bean.getImageUrl());
            // Example: name "beef noodle" with keyword "noodle" gives index 5, so characters 5 up
            // to 11 are tinted #F2596C; only the first occurrence is coloured.
            if (!NoNullUtils.isEmpty(keyword)) {
                String gdName = bean.getGdName();
                // A null or empty name, or a name without the keyword, falls back to plain text;
                // contains matches case-sensitively.
                if (TextUtils.isEmpty(gdName) || !gdName.contains(keyword)) {
                    NoNullUtils.setText(getGoodsNameTV(), bean.getGdName());
                } else {
                    int index = gdName.indexOf(keyword);
                    SpannableString spannableString = new SpannableString(gdName);
                    ForegroundColorSpan personOneSpan = new ForegroundColorSpan(Color.parseColor("#F2596C"));
                    spannableString.setSpan(personOneSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoNullUtils.setTextSpannableString(getGoodsNameTV(), spannableString);
                }
            } else {
                NoNullUtils.setText(getGoodsNameTV(), bean.getGdName());
            }

            // The icon's click does nothing unless a listener is set and the goods has at least
            // one SKU.
            if (isEditName) {
                getGoodsNameEditTV().setVisibility(View.VISIBLE);
                getGoodsNameEditTV().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onStatusClickListener != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                            onStatusClickListener.onNameEditClick(String.valueOf(bean.getSkuList().get(0).getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId), bean.getGdName());
                        }
                    }
                });
            } else {
                getGoodsNameEditTV().setVisibility(View.GONE);
            }
            // Three layouts: exactly one SKU shows inline stats and status buttons, several show
            // one row per SKU, none hides both SKU areas and the status bar.
            if (bean.getSkuList() != null && !bean.getSkuList().isEmpty()) {
                if (bean.getSkuList().size() == 1) {
                    getSingleSkuLL().setVisibility(View.VISIBLE);
                    getMoreSkuLL().setVisibility(View.GONE);
                    NoNullUtils.setVisible(getSingleSkuLL(), true);
                    NoNullUtils.setVisible(getStatus_layout(), true);
                    final GoodsSkuBean sku = bean.getSkuList().get(0);
                    // Stock text: null means unlimited ("不限"), values above 999 show "999+", e.g.
                    // 1200 becomes "999+" and 50 stays "50". The null test comes first because the
                    // > comparison unboxes the value and would throw on null.
                    String strSock = "" + sku.getStock();
                    if (sku.getStock() == null) {
                        strSock = "不限";
                    } else if (sku.getStock() > 999) {
                        strSock = "999+";
                    }
                    NoNullUtils.setText(getTv_sell_count(), "销量 " + sku.getSaleNum() + " | 库存 " + strSock);
                    NoNullUtils.setText(getTv_inner_price(), "结算价 " + sku.getSettlePrice());
                    // All three buttons are reset to gray before one is highlighted, otherwise a
                    // recycled row could keep the previous goods' red highlight.
                    NoNullUtils.setBackgroundRes(getTv_status_normal(), R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                    NoNullUtils.setBackgroundRes(getTv_status_sell_out(), R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                    NoNullUtils.setBackgroundRes(getTv_status_gone(), R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                    NoNullUtils.setTextColorRes(getTv_status_normal(), R.color.color_b9b9b9);
                    NoNullUtils.setTextColorRes(getTv_status_sell_out(), R.color.color_b9b9b9);
                    NoNullUtils.setTextColorRes(getTv_status_gone(), R.color.color_b9b9b9);
                    // Highlight rule: display 1 with saleStatus 1 is normal, display 1 with any
                    // other saleStatus is sold out, and any display other than 1 is taken off.
                    if (sku.getDisplay() == 1) {
                        if (sku.getSaleStatus() == 1) {
                            NoNullUtils.setBackgroundRes(getTv_status_normal(), R.drawable.shape_btn_red_ff4a61_round_2_solid);
                            NoNullUtils.setTextColorRes(getTv_status_normal(), R.color.white);
                        } else {
                            NoNullUtils.setBackgroundRes(getTv_status_sell_out(), R.drawable.shape_btn_red_ff4a61_round_2_solid);
                            NoNullUtils.setTextColorRes(getTv_status_sell_out(), R.color.white);
                        }
                    } else {
                        NoNullUtils.setBackgroundRes(getTv_status_gone(), R.drawable.shape_btn_red_ff4a61_round_2_solid);
                        NoNullUtils.setTextColorRes(getTv_status_gone(), R.color.white);
                    }
                    // Each status handler skips submit when the SKU already matches the state it
                    // would send, so tapping the current state usually sends nothing.
                    NoNullUtils.setOnClickListener(getTv_status_normal(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sku.getDisplay() != 1 || sku.getSaleStatus() != 1) {
                                submit(0, 1, String.valueOf(sku.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                            }
                        }
                    });
                    NoNullUtils.setOnClickListener(getTv_status_sell_out(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sku.getDisplay() != 1 || sku.getSaleStatus() != 0) {
                                submit(0, 0, String.valueOf(sku.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                            }
                        }
                    });
                    NoNullUtils.setOnClickListener(getTv_status_gone(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taking off uses type 1 and checks display alone; status 0 is sent
                            // whatever the current saleStatus is.
                            if (sku.getDisplay() != 0) {
                                submit(1, 0, String.valueOf(sku.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                            }
                        }
                    });
                    // Stock editing calls the listener directly instead of going through submit,
                    // because it carries numeric limited and stock values.
                    getTv_stock_edit().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStatusClickListener != null) {
                                onStatusClickListener.onStockEditClick(String.valueOf(sku.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId), sku.getLimited(), sku.getStockInt());
                            }
                        }
                    });
                } else {
                    getSingleSkuLL().setVisibility(View.GONE);
                    getMoreSkuLL().setVisibility(View.VISIBLE);
                    NoNullUtils.setVisible(getStatus_layout(), false);
                    // Cleared first because the holder is reused; without it, SKU rows from
                    // earlier binds would pile up under the new goods.
                    getSkuListLL().removeAllViews();

                    for (GoodsSkuBean sku : bean.getSkuList()) {
                        // Inflated with a null parent, so root layout attributes of
                        // item_goods_sku_info are not applied when the view is added to skuListLL.
                        View view = View.inflate(context, R.layout.item_goods_sku_info, null);
                        TextView tvSkuName = view.findViewById(R.id.skuNameTV);
                        // A blank specification name is labelled "默认".
                        tvSkuName.setText(NoNullUtils.isEmpty(sku.getSpecificationName()) ? "默认" : sku.getSpecificationName());
                        TextView skuSalePriceTV = view.findViewById(R.id.skuSalePriceTV);
                        skuSalePriceTV.setText("" + sku.getSettlePrice());
                        TextView skuDisplayTV = view.findViewById(R.id.skuDisplayTV);
                        // Same status rule as the single-SKU buttons, shown as text only; these
                        // rows carry no status controls.
                        if (sku.getDisplay() == 1) {
                            if (sku.getSaleStatus() == 1) {
                                skuDisplayTV.setText("正常");
                            } else {
                                skuDisplayTV.setText("售完");
                            }
                        } else {
                            skuDisplayTV.setText("下架");
                        }
                        getSkuListLL().addView(view);
                    }
                    getModifySkuListTV().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Casts context to Activity, so the adapter must be built with an
                            // Activity context or this tap throws ClassCastException.
                            JumpUtils.toGoodsSpecificationFragment((Activity) context, shopId, bean);
                        }
                    });
                }
            } else {
                // No SKUs: both SKU areas and the status bar are hidden, leaving the image and
                // name.
                getSingleSkuLL().setVisibility(View.GONE);
                getMoreSkuLL().setVisibility(View.GONE);
                NoNullUtils.setVisible(getSingleSkuLL(), false);
                NoNullUtils.setVisible(getStatus_layout(), false);
            }

            // Runs after the SKU branches, so sort mode hides the status bar and edit controls
            // even when the single-SKU branch just made them visible.
            if (isSortMode) {
                getStatus_layout().setVisibility(View.GONE);
                getModifySkuListTV().setVisibility(View.GONE);
                getTv_change_pic().setVisibility(View.GONE);
                getGoodsNameEditTV().setVisibility(View.GONE);
                getLayout_sort_btn().setVisibility(View.VISIBLE);
                getTv_btn_stick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSortClickListener != null) {
                            // Reports the position captured when this row was last bound.
                            onSortClickListener.onSorStick(position);
                        }
                    }
                });
            } else {
                // Only the sort controls are reset here; every other control keeps the visibility
                // set earlier in this method.
                getLayout_sort_btn().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still receives their
     * taps.
     */
    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    /**
     * Read at click time as well, so setting it after binding still reaches existing rows' stick
     * buttons.
     */
    public void setOnSortClickListener(GoodsManageContentAdapter.OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }
}
