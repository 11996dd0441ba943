/*
 * Pairs the presenter's requests, coin balance and card check, with the view callbacks that
 * receive their results.
 */
package cn.com.jalmevan.pay;

import cn.com.jalmevan.model.IPayWayModel;

import java.math.BigDecimal;

public interface IPayViewConstact {
    interface IPresenter {

        void getCoinBalance();

        void checkHasPFcard(int pfProvide, IPayWayModel iPayWayModel);
    }

    interface IView {
        void getCoinBalance(BigDecimal coinBalance);

        void onPFCheckContinue(IPayWayModel payWayModel);

        void onPFCheckBack();

        void onPFindingCard(int pfProvide);
    }

}
