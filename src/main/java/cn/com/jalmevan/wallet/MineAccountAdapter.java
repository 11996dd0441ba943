/*
 * Binds account-binding records to rows showing the third-party account id and a provider icon,
 * inflating one wallet_item_mine_account view per holder.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalsatra.R;

import java.util.List;

public class MineAccountAdapter extends OldBaseRecyclerViewAdapter<MineAccountAdapter.AccountViewHolder, UserAccountBindInfoGetBean> {
    private LayoutInflater mInflater;

    public MineAccountAdapter(Context mContext, List<UserAccountBindInfoGetBean> list) {
        super(mContext, list);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected AccountViewHolder getViewHolder(Context mContext, ViewGroup parent, int viewType) {
        return new AccountViewHolder(mInflater.inflate(R.layout.wallet_item_mine_account, parent, false));
    }


    @Override
    protected void setItem(AccountViewHolder holder, int position, UserAccountBindInfoGetBean userAccountBindInfoGetBean) {
        // Reads the item again from list by position instead of using the bean passed in. Binding
        // is skipped when either the holder or that item is null.
        UserAccountBindInfoGetBean bean = list.get(position);
        if (holder != null && bean != null) {
            holder.bindData(bean);
        }
    }

    class AccountViewHolder extends OldBaseRecyclerViewHolder<UserAccountBindInfoGetBean> {
        TextView tvAccount;
        ImageView ivIcon;

        public AccountViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds the TextView only when isNeedNew says the cached reference must be looked up, then
         * reuses it on later binds; getIvIcon follows the same pattern.
         */
        public TextView getTvAccount() {
            if (isNeedNew(tvAccount)) {
                tvAccount = (TextView) findViewById(R.id.tvAccount);
            }
            return tvAccount;
        }

        public ImageView getIvIcon() {
            if (isNeedNew(ivIcon)) {
                ivIcon = (ImageView) findViewById(R.id.ivIcon);
            }
            return ivIcon;
        }

        /**
         * Writes both views on every bind, which matters because holders are recycled across
         * positions.
         */
        public void bindData(UserAccountBindInfoGetBean bean) {
            getTvAccount().setText(bean.getThirdAccountId());
            bean.getProvider();
            // Every provider currently shows the Alipay icon
            getIvIcon().setImageResource(R.drawable.wallet_icon_alipay);
        }
    }
}
