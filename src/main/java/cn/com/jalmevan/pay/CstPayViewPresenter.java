/*
 * Runs the card check that the pay fragments request before paying with types 15 or 16, and
 * reports the outcome through IView callbacks. A request built by MoneyRequestParemUtils goes out
 * through IonNetInterface. A non-empty reply continues the payment; an empty reply or a failed
 * request does not.
 */
package cn.com.jalmevan.pay;

import android.content.Context;

import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.pay.PFBankCheckBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class CstPayViewPresenter implements IPayViewConstact.IPresenter {

    private IPayViewConstact.IView iView;
    private Context context;

    public CstPayViewPresenter(IPayViewConstact.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }


    @Override
    public void getCoinBalance() {

    }


    @Override
    public void checkHasPFcard(final int pfProvide, final IPayWayModel payWayModel) {
        RequestParem pfBankCheck = MoneyRequestParemUtils.getPFBankCheck(pfProvide);
        IonNetInterface.get().doRequest(pfBankCheck, new RequestListner<PFBankCheckBean>(PFBankCheckBean.class) {

            @Override
            public boolean onSuccess(List<PFBankCheckBean> list) throws Exception {
                // A null or empty list is treated as no card: the view gets onPFindingCard and the
                // payment does not continue.
                if (NoNullUtils.isEmptyOrNull(list)) {
                    iView.onPFindingCard(pfProvide);
                    showDialog(pfProvide, payWayModel);
                } else {
                    iView.onPFCheckContinue(payWayModel);
                }
                // The base listener's return value is passed through unchanged.
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Only a non-null result that is not a success is acted on here.
                if (e != null && !e.isSuccess()) {
                    // Error code -10005 skips the toast; any other failure shows its message
                    // before onPFCheckBack.
                    if (e.getErrorCode() != -10005) {
                        AlyToast.show(e.getMessage());
                    }
                    iView.onPFCheckBack();
                    showDialog(pfProvide, payWayModel);
                }
            }

        });
    }

    private void showDialog(final int pfProvide, final IPayWayModel payWayModel) {
    }


}
