/*
 * Carries an order code, its status code, and a flag telling whether the order is the new one
 * after a state change or the one from before it. All three fields stay writable after
 * construction through setters.
 */
package cn.com.jalmevan.eventbus;

public class ScreenOrderAddSuccessEvent {
    //更新的状态后的订单号
    private String orderCode;
    //新订单的状态
    private int status;
    //是否为新下了单,是的话是改变状态后的新订单，否的话是改变状态前的
    private boolean isAdd;

    public ScreenOrderAddSuccessEvent(String orderCode, int status, boolean isAdd) {
        this.orderCode = orderCode;
        this.status = status;
        this.isAdd = isAdd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
