/*
 * List adapter for bank branch choices, using the same row layout as the bank adapter and showing
 * only each branch's name in tv_name.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Context;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.WalletBankBranchBean;

import java.util.List;

public class WalletAccountBankBranchAdapter extends CommonAdapter<WalletBankBranchBean> {
    public WalletAccountBankBranchAdapter(Context mContext, List<WalletBankBranchBean> mDatas) {
        super(mContext, R.layout.wallet_item_account_type, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, WalletBankBranchBean bankBranchBean) {
        // Only the branch name is bound; the other fields of the bean are not shown.
        holder.setText(R.id.tv_name, bankBranchBean.getBankBranchName());
    }
}
