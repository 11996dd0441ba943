/*
 * List adapter for bank choices: each WalletBankBean row uses the wallet_item_account_type layout
 * and shows only the bank name in tv_name.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Context;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.WalletBankBean;

import java.util.List;

public class WalletAccountBankAdapter extends CommonAdapter<WalletBankBean> {
    public WalletAccountBankAdapter(Context mContext, List<WalletBankBean> mDatas) {
        super(mContext, R.layout.wallet_item_account_type, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, WalletBankBean bankBean) {
        holder.setText(R.id.tv_name, bankBean.getBankName());
    }
}
