/*
 * Callbacks MineAccountFragment implements so a helper can deliver wallet status text, balance
 * data and refresh start/stop signals.
 */
package cn.com.jalmevan.wallet;

import cn.com.jalmevan.model.wallet.UserWalletGetBean;

public interface IWalletMainView {
    public void updateState(int code, String msg);
    public void bindWalletView(UserWalletGetBean userWalletGetBean);

    public void startRefresh();

    public void stopRefresh();
}
