/*
 * Binds a list of ScreenOrderBean into rows that each show an order code, styled by the bean's
 * type. The base adapter asks getViewHolder for a holder. getViewType always returns 0, so every
 * row uses the same layout, and bindData then fills the holder's single text view.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ScreenOrderBean;

import java.util.List;

public class ScreenOrderListAdapter extends BaseRecyclerViewAdapter<ScreenOrderBean>
{

    private MealOrderListFragment fragment;

    private FragmentManager fragmentManager;
    private CstDialog printDialog;

    private int pageType;

    public ScreenOrderListAdapter(Context context, List<ScreenOrderBean> list, FragmentManager fragmentManager, int pageType) {
        super(context, list);
        this.fragmentManager = fragmentManager;
        this.pageType = pageType;
    }

    public void setFragment(MealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected BaseRecyclerViewHolder<ScreenOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, because the RecyclerView attaches the row
        // itself.
        return new OrderViewHolder(inflater.inflate(R.layout.item_screen_order_list,parent,false));
    }

    @Override
    protected int getViewType(int position) {
        // A single view type makes holders interchangeable across all positions when rows are
        // recycled.
        return 0;
    }

    public class OrderViewHolder extends BaseRecyclerViewHolder<ScreenOrderBean>
    {
        private TextView textTV;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Clears the row background so only the text view's drawable shows.
            itemView.setBackgroundDrawable(null);
        }

        public TextView getTextTV(){
            // Looks up the text view only when isNeedNew reports the cached field needs replacing,
            // then reuses the cached reference on later binds.
            if (isNeedNew(textTV)) {
                textTV = (TextView) findViewById(R.id.tvText);
            }

            return textTV;
        }

        @Override
        protected void bindData(final int position, final ScreenOrderBean bean) {
            NoNullUtils.setText(getTextTV(), bean.getOrderCode());
            // Type 1 gets a red outline with red text, and every other type gets a gray fill with
            // gray text. Each bind sets both the background and the colour, so a recycled row
            // never keeps the previous row's style.
            if (bean.getType() == 1) {
                NoNullUtils.setBackground(getTextTV(),R.drawable.shape_btn_red_e95666_hollow_white);
                NoNullUtils.setTextColor(getTextTV(),Color.parseColor("#E95666"));
            } else {
                NoNullUtils.setBackground(getTextTV(),R.drawable.shape_btn_gray_e0e0e0_solid);
                NoNullUtils.setTextColor(getTextTV(),Color.parseColor("#676767"));
            }
        }
        private void showPrintDialog(int pos,final String orderId) {
            printDialog = new CstDialog(context, new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    done(pos,orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("确认打印订单？");
            printDialog.show();
        }

        private void done(final int position, String orders) {
            if (NoNullUtils.isEmpty(orders)) {
                AlyToast.show("订单数据为空");
                return;
            }
            IonNetInterface.get().doRequest(RequestParemUtils.getSupplierOrderEndMeal(orders), new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                    if (result.isSuccess()) {
                        if (fragment != null) {
                            fragment.updateList(position);
                        } else {
                            ScreenOrderBean orderBean = list.get(position);
                            notifyItemChanged(position);
                        }
                    } else {
                        AlyToast.show(result.getMessage());
                    }
                }
            });
        }
    }
}
