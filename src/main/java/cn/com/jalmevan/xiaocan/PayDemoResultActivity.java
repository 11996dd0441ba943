/*
 * Handles the fused-pay SDK callback. onCreate and onNewIntent pass the current intent to the SDK,
 * which calls onResponse with the payment result. onResponse maps the result status to a
 * PayResultMsg posted on the default EventBus and shows status text in the result TextView. The
 * Alipay flag comes from a static field on TakeoutPayFragment, which onCreate reads and then
 * resets, so it applies to one launch.
 */
package cn.com.jalmevan.xiaocan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.xiaocan.newmerchants.TakeoutPayFragment;

import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.kuaiqian.fusedpay.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PayDemoResultActivity extends Activity implements IFusedPayEventHandler {

    public final static String RESULT_WECHAT_PAY_OK = "0";//微信支付成功状态码

    public final static String RESULT_FFAN_PAY_OK = "100";//饭饭钱包支付成功

    /**
     * Status codes are compared by exact string equality, so "0" and "00" are separate codes and
     * "000" matches neither.
     */
    public final static String RESULT_WECHAT_MINI_PROGRAM_PAY_OK = "00";

    private TextView payResult;
    private boolean isAlipay = false;

    public final static String KEY_IS_ALIPAY = "IS_ALIPAY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);

        payResult = (TextView) findViewById(R.id.tv_payresult);

        isAlipay = getIntent().getBooleanExtra(KEY_IS_ALIPAY,false);
        // The static selection flag overrides the intent extra read just above. Clearing it
        // afterwards makes a later launch start from false unless the fragment sets it again.
        isAlipay = TakeoutPayFragment.isSelectAlipay;
        TakeoutPayFragment.isSelectAlipay = false;
        if (isAlipay){
            payResult.setText("支付宝支付查询结果:交易处理中");
        }

        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-dispatches the new intent to the SDK so a result delivered to an already running
        // instance still reaches onResponse.
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onResponse(FusedPayResult paramResp) {
        // 支付结果回调

        LogUtil.i("支付结果："+paramResp);
        // Alipay results are posted as sticky, code -100 and not successful, so a subscriber that
        // registers later still receives the pending state. finish() does not return, so the
        // status checks below still run.
        if (isAlipay){
            PayResultMsg payResultMsg = new PayResultMsg(paramResp.getResultStatus(), -100, paramResp.getResultMessage());
            payResultMsg.setMsg("支付待核实");
            payResultMsg.setSuccess(false);
            EventBus.getDefault().postSticky(payResultMsg);
            finish();
        }
        String resultCode = paramResp.getResultStatus();
        String errorMsg = paramResp.getResultMessage();
        // For example, status "100" matches the second constant and posts a success message with
        // code 30, then closes the activity.
        if( RESULT_FFAN_PAY_OK.equals(resultCode) ||  RESULT_WECHAT_PAY_OK.equals(resultCode) || RESULT_WECHAT_MINI_PROGRAM_PAY_OK.equals(resultCode)){
            payResult.setText("支付成功:"+resultCode);
            //支付成功逻辑
            EventBus.getDefault().post(new PayResultMsg(resultCode + "", 30, "支付成功", true));
            finish();
        }else{

            // On failure the activity stays open showing the error text. An empty SDK message is
            // replaced by the default text, as in "支付失败或是用户取消支付  错误码：-1" for status "-1".
            if (!isAlipay){
                if (TextUtils.isEmpty(errorMsg)){
                    errorMsg = "支付失败或是用户取消支付";
                }
                payResult.setText(errorMsg + "  错误码：" + resultCode );
                EventBus.getDefault().post(new PayResultMsg(resultCode + "", 3, "支付失败或是用户取消支付",false));
            }
        }
    }
}
