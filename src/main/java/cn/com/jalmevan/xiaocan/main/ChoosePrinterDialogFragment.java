/*
 * Shows a centered dialog listing the printers returned for one order, lets the user tick printers
 * one by one or all at once, and sends a print request for the ticked ones. The order id comes in
 * through the fragment arguments in onCreate. onCreateView builds the adapter and click handlers,
 * and onViewCreated then calls requestData, which fills the shared list. The per-row flag
 * isCstSelect on each ChoosePrinterBean is the single record of what is ticked. The row clicks,
 * the select-all button, setSelectALlBtn and print all read or change that flag on the same list.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ChoosePrinterBean;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoosePrinterDialogFragment extends DialogFragment {

    private TextView mCancelTV, mConfirmTV, mSelectAllTV;

    private RecyclerView mShopRV;

    private CommonAdapter<ChoosePrinterBean> mPrinterAdapter;

    /**
     * Printer rows from the server, read by the adapter, the select-all toggle, setSelectALlBtn
     * and print; it is null until requestData succeeds, so the click paths check for null or empty
     * before looping.
     */
    private List<ChoosePrinterBean> list;

    /**
     * True only when every row in list is ticked; setSelectALlBtn recomputes it, and the
     * select-all click reads it to decide whether to tick or clear every row.
     */
    private   boolean isAllChecked = false;

    private String orderId;

    /**
     * The order id is stored under "key-id", the same key onCreate reads back into orderId.
     */
    public static ChoosePrinterDialogFragment newInstance(String id) {
        ChoosePrinterDialogFragment fragment = new ChoosePrinterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments set, orderId stays null and is passed on to both requests as is.
            orderId = bundle.getString("key-id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog exists by onStart, so its window is adjusted here: vertically centered and
        // full screen width, with a transparent background so only the inflated layout's own
        // drawing shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL;// Gravity.CENTER_VERTICAL
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;// WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //去掉Dialog默认的标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.takeout_fragment_choose_printer, container, false);

        mCancelTV = rootView.findViewById(R.id.tv_cancel);
        mConfirmTV = rootView.findViewById(R.id.tv_confirm);
        mSelectAllTV = rootView.findViewById(R.id.tv_choose_all);
        mShopRV = rootView.findViewById(R.id.rv_printer);

        mShopRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built while list is still null; requestData later supplies the rows
        // through setDatas, so this must run before onViewCreated starts the request.
        mShopRV.setAdapter(mPrinterAdapter = new CommonAdapter<ChoosePrinterBean>(getActivity(),
                list, R.layout.item_printer_choose) {
            @Override
            public void convert(ViewHolder holder, ChoosePrinterBean bean) {
                if (bean != null) {
                    holder.setText(R.id.tv_printer_name, bean.getBrandName());
                    // Both branches set an icon, so a recycled row never keeps the tick state of
                    // the printer it showed before.
                    if (bean.isCstSelect()) {
                        NoNullUtils.setTextViewDrawableLeft(mContext, holder.getView(R.id.tv_printer_name), R.drawable.icon_check_pink_circle_checked);
                    } else {
                        NoNullUtils.setTextViewDrawableLeft(mContext, holder.getView(R.id.tv_printer_name), R.drawable.icon_check_pink_circle_default);
                    }

                    // Only the row at adapter position 1, the second row, shows the top hint; the
                    // other rows hide it explicitly because rows are recycled.
                    if (holder.getAdapterPosition() == 1) {
                        holder.setVisible(R.id.tv_top_hint, true);

                    } else {
                        holder.setVisible(R.id.tv_top_hint, false);

                    }
                }

            }
        });
        mPrinterAdapter.setOnItemClickListener(new OnItemClickListener<ChoosePrinterBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChoosePrinterBean o, int position) {
                if (o != null) {
                    // Flips one printer's tick, redraws the rows, then recomputes the select-all
                    // state, so ticking the last unticked row also lights the select-all icon.
                    o.setCstSelect(!o.isCstSelect());
                    mPrinterAdapter.notifyDataSetChanged();
                    setSelectALlBtn();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChoosePrinterBean o, int position) {
                return false;
            }
        });

        mSelectAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every row to the opposite of isAllChecked: with 3 printers and 2 ticked,
                // isAllChecked is false, so all 3 become ticked, and setSelectALlBtn then counts 3
                // of 3 and sets it to true.
                if (list != null && !list.isEmpty()) {
                    for (ChoosePrinterBean bean : list) {
                        bean.setCstSelect(!isAllChecked);
                    }
                    setSelectALlBtn();
                }
            }
        });
        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print(orderId);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    /**
     * Counts ticked rows and compares the count with the list size to pick the select-all icon and
     * isAllChecked; an empty or null list only resets the flag. It always ends by redrawing the
     * rows, which the select-all click relies on after changing the beans.
     */
    private void setSelectALlBtn() {
        if (mSelectAllTV != null) {
            if (list != null && !list.isEmpty()) {
                int cnt = 0;
                for (ChoosePrinterBean bean : list) {
                    if (bean.isCstSelect()) cnt++;
                }
                if (cnt == list.size()) {
                    NoNullUtils.setTextViewDrawableLeft(getActivity(), mSelectAllTV, R.drawable.icon_check_pink_circle_checked);
                    isAllChecked = true;
                } else {
                    NoNullUtils.setTextViewDrawableLeft(getActivity(), mSelectAllTV, R.drawable.icon_check_pink_circle_default);
                    isAllChecked = false;
                }
            } else {
                isAllChecked = false;
            }
        } else {
            NoNullUtils.setTextViewDrawableLeft(getActivity(), mSelectAllTV, R.drawable.icon_check_pink_circle_default);
            isAllChecked = false;
        }
        mPrinterAdapter.notifyDataSetChanged();
    }

    private void requestData() {
        RequestParem param = RequestParemUtils.getTakeoutPrinterList(orderId);
        IonNetInterface.get().doRequest(param, new RequestListner<ChoosePrinterBean>(ChoosePrinterBean.class) {

            @Override
            public boolean onSuccess(List<ChoosePrinterBean> resultContent) throws Exception {
                list = resultContent;

                // A lone printer is ticked in advance, so the user can confirm without tapping it.
                if (list.size() == 1) {
                    list.get(0).setCstSelect(true);
                }

                mPrinterAdapter.setDatas(list);
                return super.onSuccess(resultContent);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Any failure of the list request closes the dialog after a toast; for error code
                // -10005 a fixed message saying the printer list is empty replaces the server's
                // message.
                if (!e.isSuccess()) {
                    if (e.getErrorCode() == -10005) {
                        AlyToast.show("打印机列表为空哦");
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                    dismiss();
                }
            }
        });
    }

    private void print(String orderid) {
        // Needs a non-empty order id and at least one ticked printer; otherwise it shows a toast
        // and sends nothing.
        if (NoNullUtils.isEmpty(orderid)) {
            AlyToast.show("订单数据为空");
            return;
        }
        // Collects the ids of ticked printers in list order; for example, ticking the first and
        // third of three rows sends those two ids.
        ArrayList<String> printerIds = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(list)) {
            for (ChoosePrinterBean bean : list) {
                if (bean.isCstSelect()) {
                    printerIds.add(bean.getId());
                }
            }
        }
        if (NoNullUtils.isEmptyOrNull(printerIds)) {
            AlyToast.show("请选择打印机");
            return;
        }
        RequestParem param = RequestParemUtils.getTakeoutOrderPrint(orderid, printerIds);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only a successful print closes the dialog; on failure the server message is
                // shown and the selection stays, so the user can confirm again.
                if (e.isSuccess()) {
                    AlyToast.show("打印成功");
                    dismiss();
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
