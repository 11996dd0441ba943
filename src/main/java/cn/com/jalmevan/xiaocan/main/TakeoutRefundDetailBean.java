/*
 * Holds one refund-detail reply that Gson maps from JSON. It carries the order and shop
 * identifiers, amounts kept as strings, goods text, several int flags, and a list of message
 * entries, each with a title, message, handle date and selected flag. Gson fills the private
 * fields directly by key, and the setters let code build or patch an instance by hand. For
 * isCanCancel and showResult there are boolean readers that treat only the value 1 as true.
 */
package cn.com.jalmevan.xiaocan.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutRefundDetailBean {

    private String finalRefundGoodsDesc;
    private String complaintId;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("orderId")
    private String orderId;
    /**
     * Kept as a string like refundAmount; nothing in this class parses or compares the two
     * amounts.
     */
    private String realrefundAmount;

    @SerializedName("refundAmount")
    private String refundAmount;

    @SerializedName("refundGoodsDetail")
    private String refundGoodsDetail;
    /**
     * The only reader is the boolean isCanCancel(), so callers see just "1" versus "not 1", never
     * the raw number.
     */
    @SerializedName("isCanCancel")
    private int isCanCancel;

    @SerializedName("messageList")
    private List<MessageListEntity> messageList;

    private int showResult;

    private int showAccept;

    /**
     * With the default naming, the JSON key must match this spelling exactly for the value to be
     * filled.
     */
    private int showAppealStaus;

    public int getShowAppealStaus() {
        return showAppealStaus;
    }

    public void setShowAppealStaus(int showAppealStaus) {
        this.showAppealStaus = showAppealStaus;
    }

    public int getShowAccept() {
        return showAccept;
    }

    public void setShowAccept(int showAccept) {
        this.showAccept = showAccept;
    }

    public int getShowResult() {
        return showResult;
    }

    /**
     * True only for exactly 1. A missing key leaves the int at 0, which reads as false, and 2 is
     * false too; getShowResult returns the raw number.
     */
    public boolean isShowResult() {
        return showResult == 1;
    }

    public void setShowResult(int showResult) {
        this.showResult = showResult;
    }

    public String getRealrefundAmount() {
        return realrefundAmount;
    }

    public void setRealrefundAmount(String realrefundAmount) {
        this.realrefundAmount = realrefundAmount;
    }

    public String getFinalRefundGoodsDesc() {
        return finalRefundGoodsDesc;
    }

    public void setFinalRefundGoodsDesc(String finalRefundGoodsDesc) {
        this.finalRefundGoodsDesc = finalRefundGoodsDesc;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundGoodsDetail() {
        return refundGoodsDetail;
    }

    public void setRefundGoodsDetail(String refundGoodsDetail) {
        this.refundGoodsDetail = refundGoodsDetail;
    }

    public boolean isCanCancel() {
        return isCanCancel == 1;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean; it is
     * null when the reply had no messageList key.
     */
    public List<MessageListEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListEntity> messageList) {
        this.messageList = messageList;
    }

    /**
     * Static, so Gson can create entries without an outer bean instance.
     */
    public static class MessageListEntity {

        @SerializedName("title")
        private String title;
        @SerializedName("message")
        private String message;
        @SerializedName("handleDate")
        private String handleDate;
        /**
         * Raw int with no boolean reader, unlike the outer bean's flags.
         */
        @SerializedName("selected")
        private int selected;

        private String refundGoodsStr;

        public String getRefundGoodsStr() {
            return refundGoodsStr;
        }

        public void setRefundGoodsStr(String refundGoodsStr) {
            this.refundGoodsStr = refundGoodsStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }


        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
