/*
 * Describes one wallet ledger entry as parsed by Gson and builds its display text lazily: a signed
 * yuan amount and a month-day time. The two display fields are caches, filled on the first getter
 * call and reused afterwards.
 */
package cn.com.jalmevan.model.wallet;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

/**
 * Description 钱包 bill details
 */

public class WalletBillDetail {
    /**
     * One formatter is shared by every instance, and it formats in the device's default time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    @SerializedName("subject")
    private String subject;//	标题
    @SerializedName("remark")
    private String remark;//	备注
    /**
     * Stored in fen; getAmountChange divides it by 100.
     */
    @SerializedName("amount")
    private int amount;//	订单金额
    //	单位 元
    private String amountChange;///显示  变化值
    @SerializedName("trans_type")
    private int transType;//	流水类型 （1：交易 2：提现 3：转账）
    @SerializedName("status")
    private int status;//	状态（1：进行中 2：成功 3：失败）
    @SerializedName("order_id")
    private String orderId;//	订单号
    @SerializedName("buss_type")
    private int bussType;//	业务类型（[向平台提现]给商户付款=>103   [向平台提现]给用户付款=>104  [向平台提现]给司机付款=>105  商户提现=>103 用户提现=>104 司机提现=>105  商品售出=>201 新订单收入=>202 取消订单收入=>203  商品购买=>301 新订单支出=>302 取消订单退款=>303  毕业奖励金发放（冻结資金）=>401 毕业奖励金发放（活动期内）=>402 毕业奖励金发放（活动期外）=>403）
    /**
     * Only the value 1 gives a plus sign in getAmountChange; any other value, including 0, gives a
     * minus sign.
     */
    @SerializedName("flow")
    private int flow;//	流水1：收入 2：支出
    /**
     * Passed to the formatter as a Number, which it treats as epoch milliseconds.
     */
    @SerializedName("create_time")
    private long createTime;//创建时间
    //展示时间
    private String createTimeStr;
    @SerializedName("to_type")
    private int toType;//	交易类型 1：收入 2：支付 99：其他


    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getToType() {
        return toType;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public int getTransType() {
        return transType;
    }

    public int getBussType() {
        return bussType;
    }

    public int getFlow() {
        return flow;
    }

    public long getCreateTime() {
        return createTime;
    }

    //显示   单位 元 + ,-
    public String getAmountChange() {
        // Built once when empty and then kept, so later setAmount or setFlow calls do not change
        // it. For example, flow 1 with amount 2550 gives +25.50.
        if (TextUtils.isEmpty(amountChange)) {
            amountChange = (flow == 1 ? "+" : "-") + ConvertMoneyUtils.convertString(amount);
        }
        return amountChange;
    }

    public String getCreateTimeStr() {
        if (TextUtils.isEmpty(createTimeStr)) {
            // Cached like amountChange. A createTime of 0 gives 01-01 00:00 when the default zone
            // is UTC.
            createTimeStr = sdf.format(createTime);
        }
        return createTimeStr;
    }
}
