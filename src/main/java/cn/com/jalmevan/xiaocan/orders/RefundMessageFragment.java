/*
 * Pull-to-refresh list of refund messages, shown through RefundMessageAdapter over the base
 * fragment's shared list. After each successful load, the ids of messages still marked unread are
 * sent back in a single request to mark them read. The result of that request is not used. Rows
 * have no click handling.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.RefundMsgBean;
import cn.com.jalmevan.xiaocan.main.model.RefundMsgBeanDateList;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :消息列表的页面
 */
public class RefundMessageFragment extends BasePullRecyclerViewFragment<RefundMsgBeanDateList, RefundMsgBean> {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("消息列表");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // Gives the list the same grey used behind each row.
        recyclerView.setBackgroundColor(Color.parseColor("#f6f6f6"));
    }

    @Override
    public BaseRecyclerViewAdapter<RefundMsgBean> getAdapter() {
        return new RefundMessageAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getRefundMsgList();
    }

    @Override
    public Class<RefundMsgBeanDateList> getDataClass() {
        return RefundMsgBeanDateList.class;
    }

    @Override
    protected void onSuccess(RefundMsgBeanDateList data) {
        // Calls the base handler first, so the loaded page reaches the list before unread ids are
        // collected.
        super.onSuccess(data);
        // Skips the read-marking request when the reply is null or has no messages.
        if (null != data && null != data.getList() && !data.getList().isEmpty()) {
            List<Long> idList = new ArrayList<>();
            for (RefundMsgBean bean : data.getList()) {
                // Only readStatus 0 counts as unread; for example, messages with ids 5, 6 and 7
                // and statuses 0, 1 and 0 give [5, 7].
                if (bean.getReadStatus() == 0) {
                    idList.add(bean.getId());
                }
            }
            // Called even when every message is already read, in which case the id list sent is
            // empty.
            readMessage(idList);
        }
    }

    private void readMessage(List<Long> idList) {
        RequestParem param = RequestParemUtils.getReadRefundMsg(idList);
        // The reply is ignored beyond the base listener's handling; the list is not refreshed
        // afterwards.
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    @Override
    public OnRecyclerViewItemClickListener<RefundMsgBean> getOnItemClickListener() {
        // Returning null means tapping a message does nothing.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
