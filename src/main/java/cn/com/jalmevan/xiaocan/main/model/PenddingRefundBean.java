/*
 * Holds one pending refund under review: order and complaint ids, customer contact, times, refund
 * mode, requested and payable amounts, the reason with pictures, and two line lists. Goods lines
 * keep the applied quantity beside an optional merchant-changed quantity, and each goods line and
 * packing-fee line computes its own amount from a unit settle price. Summing getCstAmount over
 * both lists gives the line-based total for the current quantities; this class never sums them
 * itself. Only the nested classes implement Serializable; the outer bean does not.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 待处理退款的详情
 */
public class PenddingRefundBean {
    private String orderId;
    private String complaintId;
    private String userName;
    private String userTel;
    private String address;
    private String orderCreateTime;
    private String refundCreateTime;
    /**
     * Any value other than 1 counts as partial, so 0 and unknown codes are partial refunds as
     * well.
     */
    private int refundType;//1全部退款 其他部分退款
    /**
     * When 1 the merchant may not change the refund terms; nothing in this class enforces that,
     * setCstNum and setSelectNum still change quantities.
     */
    private int canRefundType;//1不能修改退款条件
    /**
     * Stored as received and not derived from the line lists; realAmount is set separately and
     * nothing ties the two together.
     */
    private BigDecimal refundAmount;
    private BigDecimal realAmount;//退给用户的金额
    private String refundReason;
    private String refundContent;
    /**
     * Each list may be null when absent; getters return the stored list itself, so changes made
     * through a getter affect this bean.
     */
    private ArrayList<String> refundPicList;
    private ArrayList<ApplyOrderGoods> refundGoodsList;
    private ArrayList<TakeoutGoodsPackingFeeBean> packingGoodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getRefundCreateTime() {
        return refundCreateTime;
    }

    public void setRefundCreateTime(String refundCreateTime) {
        this.refundCreateTime = refundCreateTime;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getCanRefundType() {
        return canRefundType;
    }

    public void setCanRefundType(int canRefundType) {
        this.canRefundType = canRefundType;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundContent() {
        return refundContent;
    }

    public void setRefundContent(String refundContent) {
        this.refundContent = refundContent;
    }

    public ArrayList<String> getRefundPicList() {
        return refundPicList;
    }

    public void setRefundPicList(ArrayList<String> refundPicList) {
        this.refundPicList = refundPicList;
    }

    public ArrayList<ApplyOrderGoods> getRefundGoodsList() {
        return refundGoodsList;
    }

    public void setRefundGoodsList(ArrayList<ApplyOrderGoods> refundGoodsList) {
        this.refundGoodsList = refundGoodsList;
    }

    public ArrayList<TakeoutGoodsPackingFeeBean> getPackingGoodsList() {
        return packingGoodsList;
    }

    public void setPackingGoodsList(ArrayList<TakeoutGoodsPackingFeeBean> packingGoodsList) {
        this.packingGoodsList = packingGoodsList;
    }

    /**
     * One goods line of the refund application, with the requested quantity in number and an
     * optional merchant override in cstNum.
     */
    public static class ApplyOrderGoods implements Serializable {
        private String id;
        private String goodsId;
        private String goodsSaleId;
        private String subOrderPid;
        private String title;
        private int number;//申请退的数量
        private BigDecimal amount;
        private BigDecimal settlePrice;//结算单价
        /**
         * Gift flag as an int code; getCstAmount does not look at it, so a gift line with a settle
         * price still adds to the amount.
         */
        private int isGift;
        /**
         * Boxed so null can mean never changed; the setter takes a primitive int, so once set it
         * cannot be returned to null through this class.
         */
        private Integer cstNum;//商家改过的退款数量

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSaleId() {
            return goodsSaleId;
        }

        public void setGoodsSaleId(String goodsSaleId) {
            this.goodsSaleId = goodsSaleId;
        }

        public String getSubOrderPid() {
            return subOrderPid;
        }

        public void setSubOrderPid(String subOrderPid) {
            this.subOrderPid = subOrderPid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getSettlePrice() {
            return settlePrice;
        }

        public void setSettlePrice(BigDecimal settlePrice) {
            this.settlePrice = settlePrice;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        /**
         * 商家没改过时为申请的数量
         */
        public int getCstNum() {
            // Example: number 3 with cstNum null gives 3; after setCstNum(1) it gives 1. Nothing
            // caps cstNum at number.
            return cstNum == null ? number : cstNum;
        }

        public void setCstNum(int cstNum) {
            this.cstNum = cstNum;
        }

        /**
         * Line amount is settlePrice times getCstNum, so it follows the merchant's quantity once
         * set: price 12.50 and number 2 unchanged give 25.00, and after setCstNum(1) give 12.50. A
         * null price gives ZERO instead of throwing.
         */
        public BigDecimal getCstAmount() {
            if (settlePrice == null) {
                return BigDecimal.ZERO;
            }
            return settlePrice.multiply(new BigDecimal(getCstNum()));
        }
    }

    /**
     * One packing-fee line tied to a goods id, whose amount is the fee per unit times the selected
     * count.
     */
    public static class TakeoutGoodsPackingFeeBean implements Serializable {
        private String goodsId;
        /**
         * Fee is held as text and parsed only in getCstAmount, so non-numeric text surfaces there
         * as a NumberFormatException from the BigDecimal constructor.
         */
        private String settlePrice;//餐盒费
        private int packingFeeRule;//大于0按份收餐盒费
        /**
         * Number of fee units chosen; it starts at 0, so getCstAmount returns zero until it is
         * set.
         */
        private int selectNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getSettlePrice() {
            return settlePrice;
        }

        public void setSettlePrice(String settlePrice) {
            this.settlePrice = settlePrice;
        }

        public int getPackingFeeRule() {
            return packingFeeRule;
        }

        public void setPackingFeeRule(int packingFeeRule) {
            this.packingFeeRule = packingFeeRule;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        /**
         * Example: fee "1.5" with selectNum 3 gives 4.5, and "1.50" with 3 gives 4.50, since the
         * result keeps the scale of the parsed text; a null fee gives ZERO.
         */
        public BigDecimal getCstAmount() {
            if (settlePrice == null) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(settlePrice).multiply(new BigDecimal(selectNum));
        }
    }
}
