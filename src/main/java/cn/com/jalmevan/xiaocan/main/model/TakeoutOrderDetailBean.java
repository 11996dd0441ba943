/*
 * Holds one takeout order's detail as Gson reads it from JSON, and is Serializable so the whole
 * order, including its nested objects, can be passed on as a serialized object. Order-level fields
 * map from explicit snake_case keys through @SerializedName or, where unannotated, from the Java
 * field name itself. Nested types describe the parts of an order: GoodsListEntity for goods and
 * gift lines (each with an optional AttributeSkuBean list), PickUpInfoBean for pickup-device
 * details and PickupGross for pickup progress steps. Most methods are plain accessors, and a few
 * derive values: display text for the pay status, a goods list without gifts, 0/1 flags turned
 * into booleans, and a combined specification/attribute label. No state is shared beyond the
 * fields, and the only call order required is that goodsList be set before the gift-filtering
 * method runs.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 *
 */

public class TakeoutOrderDetailBean implements Serializable {
    /**
     * Annotated fields read the exact key given here, while unannotated fields further down read a
     * key equal to the Java field name, so renaming an unannotated field changes the key Gson
     * looks for and silently leaves it unset.
     */
    @SerializedName("order_id")
    private                         String                     orderId;
    @SerializedName("supplier_id")
    private                         int                        supplierId;
    @SerializedName("supplier_name")
    private                         String                     supplierName;
    @SerializedName("goodsCategory")
    private                         String                     goodsCategory;
    /**
     * The amount and fee fields are stored as strings exactly as received, so this class does no
     * arithmetic, rounding or formatting on them; couponAmount and reductionAmount further down
     * are BigDecimal instead.
     */
    @SerializedName("amount")
    private                         String                     amount;
    @SerializedName("delivery_fee")
    private                         String                     deliveryFee;
    @SerializedName("package_fee")
    private                         String                     packageFee;
    @SerializedName("real_pay")
    private                         String                     realPay;
    /**
     * An integer code passed through unchanged; this class maps no meaning onto it, unlike
     * payStatus, which getPayStatusText turns into text.
     */
    @SerializedName("order_status")
    private                         int                        orderStatus;
    /**
     * Read by getPayStatusText, which only recognises 0 and 1.
     */
    @SerializedName("pay_status")
    private                         int                        payStatus;//0 未支付 1支付完成
    @SerializedName("delivery_date")
    private                         String                     deliveryDate;//配送时间
    /**
     * Comes from the key delivery_time, separate from delivery_date above, and is kept as an
     * unparsed string.
     */
    @SerializedName("delivery_time")
    private                         String                     deliveryTime;//15.配送时间
    @SerializedName("consignee")
    private                         String                     consignee;
    @SerializedName("consignee_tel")
    private                         String                     consigneeTel;
    @SerializedName("address")
    private                         String                     address;
    /**
     * Holds regular goods and gift lines together, told apart by each entry's isGift;
     * getGoodsListNoGiftGoods filters this list and needs it to be non-null.
     */
    @SerializedName("goods_list")
    private List<GoodsListEntity>       goodsList;
    /**
     * With no annotation the JSON key is orderPickUpInfoBean, and its type is a non-static inner
     * class, so every instance is tied to an enclosing order object.
     */
    private PickUpInfoBean orderPickUpInfoBean;//自取信息
    private String          deliveryAvatar;//1配送员头像
    private String                     deliveryNickName;//1配送员昵称
    private String                     deliveryId;//1配送员id
    private String                     comment;//评论
    private             String                     deliveryPhone;//1配送员电话
    /**
     * The explicit 0 equals the int default, so an order whose JSON lacks this key still reads as
     * 0.
     */
    private  int canContactDelivery =0;//1能否联系配送员
    /**
     * Only exposed as a boolean through isFinishAfter24H, which treats exactly 1 as true.
     */
    private             int                        isFinishAfter24H;
    /**
     * BigDecimal, so Gson builds the value from the JSON number text itself rather than through a
     * double, keeping decimal amounts exact.
     */
    private BigDecimal couponAmount;//店铺和校园优惠券合计
    private             String                     upstairsDeliveryStr;
    /**
     * The key eatIn_time is mixed-case and must match the JSON character for character; a key such
     * as eatin_time would leave this field null.
     */
    @SerializedName("eatIn_time")
    private String            eatInTime;//15.吃饭时间
    @SerializedName("gift_activity_name")
    private String               giftActivityName;//赠品活动描述
    /**
     * Uses the same entity type as goodsList, so gift lines have the same fields and display
     * helpers as regular goods.
     */
    @SerializedName("gift_list")
    private List<GoodsListEntity> giftList;//赠品信息



    /**
     * An int flag passed through as received; no boolean accessor wraps it.
     */
    private                         int                        reminderButton;//1能否催单
    private        int                            isInvalid;//订单是否处于无效状态
    private        String                         tips;//配送费提示（为空不展示）
    private        String                         greenTax;
    private        String                         orderShortNumQrCode;//订单二维码
    private        String                         refundNotice;//退款到账说明
    private String orderStatusTitle;//标题
    private String orderStatusSubTitle;//二级类目
    private String paywayStr;//付款方式
    private             int                        orderType;//2订单类型(0=自取，1=宿舍，2=教室)
    private             String                     pickUpImage;//2自取码（图片）
    private             String                     pickUpAddr;//2取货地址
    private             String                     pickUpCode;//2取货码
    /**
     * A long, so large values received from the JSON are not truncated; no countdown is run in
     * this class.
     */
    private             long                       cancelCountdown;
    private             BigDecimal                 reductionAmount;//减免金额
    private             String                     supplierTel;
    private             String                     schoolId;
    private             int                        refundStatus;//是否处于退款中：1-是，0-否
    private             int                        showShopRefund;//是否可退工本费：1-是，0-否
    private             String                     qrCodeIndate;

    private             String                     singleItemCouponDesc;//单品优惠券文描
    private             String                     serviceFee;//服务费

    /**
     * Each entry is one pickup step with its message, name, time and selected flag, kept in the
     * order the JSON array gives.
     */
    private List<PickupGross> pickupProcess;//自提订单其他提货状态



    /**
     * Static nested, so Gson can create it without an enclosing order object; selected stays a raw
     * int with no boolean accessor.
     */
    public static class PickupGross implements Serializable{
        @SerializedName("message")
        private String message;
        @SerializedName("name")
        private String name;
        @SerializedName("time")
        private String time;
        @SerializedName("selected")
        private int selected;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
    /**
     * Kept as received; none of the string amount and fee fields above are derived from this list
     * or checked against it.
     */
    private List<TakeoutOrderAmountBean> orderFeeList;//订单金额数组
    public int getCanContactDelivery() {
        return canContactDelivery;
    }

    public void setCanContactDelivery(int canContactDelivery) {
        this.canContactDelivery = canContactDelivery;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getUpstairsDeliveryStr() {
        return upstairsDeliveryStr;
    }

    public void setUpstairsDeliveryStr(String upstairsDeliveryStr) {
        this.upstairsDeliveryStr = upstairsDeliveryStr;
    }

    public int getReminderButton() {
        return reminderButton;
    }

    public void setReminderButton(int reminderButton) {
        this.reminderButton = reminderButton;
    }

    public List<TakeoutOrderAmountBean> getOrderFeeList() {
        return orderFeeList;
    }

    public void setOrderFeeList(List<TakeoutOrderAmountBean> orderFeeList) {
        this.orderFeeList = orderFeeList;
    }

    /**
     * Returns a field declared further down the class body, which Java allows because fields are
     * class members regardless of their position.
     */
    public String getAboutOutDinnerDesc() {
        return aboutOutDinnerDesc;
    }

    public void setAboutOutDinnerDesc(String aboutOutDinnerDesc) {
        this.aboutOutDinnerDesc = aboutOutDinnerDesc;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getSingleItemCouponDesc() {
        return singleItemCouponDesc;
    }

    public void setSingleItemCouponDesc(String singleItemCouponDesc) {
        this.singleItemCouponDesc = singleItemCouponDesc;
    }

    /**
     * Declared between methods, but its place in the class body does not change the JSON key,
     * which is the field name aboutOutDinnerDesc.
     */
    private             String                                 aboutOutDinnerDesc;//关于超外卖

    public String getQrCodeIndate() {
        return qrCodeIndate;
    }

    public void setQrCodeIndate(String qrCodeIndate) {
        this.qrCodeIndate = qrCodeIndate;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public void setOrderStatusTitle(String orderStatusTitle) {
        this.orderStatusTitle = orderStatusTitle;
    }

    public String getOrderStatusSubTitle() {
        return orderStatusSubTitle;
    }

    public void setOrderStatusSubTitle(String orderStatusSubTitle) {
        this.orderStatusSubTitle = orderStatusSubTitle;
    }

    public ArrayList<TakeoutOrderStatusFlowBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(ArrayList<TakeoutOrderStatusFlowBean> flowList) {
        this.flowList = flowList;
    }

    /**
     * Typed as ArrayList rather than List, so setFlowList accepts only an ArrayList and Gson fills
     * it with an ArrayList instance.
     */
    private ArrayList<TakeoutOrderStatusFlowBean> flowList;


    public long getCancelCountdown() {
        return cancelCountdown;
    }

    public void setCancelCountdown(long cancelCountdown) {
        this.cancelCountdown = cancelCountdown;
    }

    public String getEatInTime() {
        return eatInTime;
    }

    public void setEatInTime(String eatInTime) {
        this.eatInTime = eatInTime;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getShowShopRefund() {
        return showShopRefund;
    }

    public void setShowShopRefund(int showShopRefund) {
        this.showShopRefund = showShopRefund;
    }

    public BigDecimal getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(BigDecimal reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public List<PickupGross> getPickupProcess() {
        return pickupProcess;
    }

    public void setPickupProcess(List<PickupGross> pickupProcess) {
        this.pickupProcess = pickupProcess;
    }

    public String getPickUpImage() {
        return pickUpImage;
    }

    public void setPickUpImage(String pickUpImage) {
        this.pickUpImage = pickUpImage;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getPickUpAddr() {
        return pickUpAddr;
    }

    public void setPickUpAddr(String pickUpAddr) {
        this.pickUpAddr = pickUpAddr;
    }

    /**
     * True only when the stored code is exactly 1; 0, 2 or -1 all give false. The setter takes the
     * raw int, so callers write an int and read a boolean.
     */
    public boolean isFinishAfter24H() {
        return isFinishAfter24H==1;
    }

    public void setIsFinishAfter24H(int isFinishAfter24H) {
        this.isFinishAfter24H = isFinishAfter24H;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getGiftActivityName() {
        return giftActivityName;
    }

    public void setGiftActivityName(String giftActivityName) {
        this.giftActivityName = giftActivityName;
    }

    public List<GoodsListEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GoodsListEntity> giftList) {
        this.giftList = giftList;
    }

    /**
     * Mapped from create_time and kept as a string; nothing here parses it into a date.
     */
    @SerializedName("create_time")
    private String createTime;
    private String commercialId;
    private String complaintId;
    private String estimateId;
    /**
     * Only read through isShowEstimated, which turns it into a boolean.
     */
    private int canEstimated;

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    /**
     * True only for canEstimated == 1; for example 1 gives true, while 0 or 2 give false.
     */
    public boolean isShowEstimated() {
        return canEstimated==1;
    }

    public void setCanEstimated(int canEstimated) {
        this.canEstimated = canEstimated;
    }

    /**
     * A raw int passed through unchanged; unlike canEstimated it has no boolean accessor.
     */
    private int complaint;

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    /**
     * Maps payStatus to display text: 0 gives 未付款, 1 gives 已支付, and any other code, such as 2 or
     * -1, gives an empty string, so the result is never null.
     */
    public String getPayStatusText() {
        if (payStatus == 0){
            return "未付款";
        }else if (payStatus == 1){
            return "已支付";
        }else {
            return "";
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * TakeoutOrderDetailBean; building one outside the class needs an existing order instance, and
     * Java serialization of it also writes that enclosing order.
     */
    public class PickUpInfoBean  implements Serializable {
        private String  takeCode;//取货码
        private String  deviceName;//设备名称
        private String  deviceAddress;//设备地址
        private String  takeName;//收货人
        private String  saveTimeStr;//保存时间 0000-00-00 00:00
        private String  takeTimeStr;//取货时间 0000-00-00 00:00
        private String  lockTimeStr;//倒计时描述
        /**
         * A plain int countdown value stored as received; nothing in this class decrements it.
         */
        private int     countDownLatch;//倒计时
        private String  msgTemplate;//消息模板
        private String  msgParam;//消息模板参数
        /**
         * An int flag passed through unchanged; the class attaches no boolean meaning to it.
         */
        private int haveOpenButton;//发起人按钮
        private String cellNo;//格口单位排序
        private int takeStatus;//取货状态1：未取货，2：已取货
        private int takeType;//0=提货机，1=冷柜

        public String getTakeCode() {
            return takeCode;
        }

        public void setTakeCode(String takeCode) {
            this.takeCode = takeCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public String getTakeName() {
            return takeName;
        }

        public void setTakeName(String takeName) {
            this.takeName = takeName;
        }

        public int getTakeStatus() {
            return takeStatus;
        }

        public void setTakeStatus(int takeStatus) {
            this.takeStatus = takeStatus;
        }

        public int getHaveOpenButton() {
            return haveOpenButton;
        }

        public void setHaveOpenButton(int haveOpenButton) {
            this.haveOpenButton = haveOpenButton;
        }

        public String getCellNo() {
            return cellNo;
        }

        public void setCellNo(String cellNo) {
            this.cellNo = cellNo;
        }

        public int getTakeType() {
            return takeType;
        }

        public void setTakeType(int takeType) {
            this.takeType = takeType;
        }

        public String getSaveTimeStr() {
            return saveTimeStr;
        }

        public void setSaveTimeStr(String saveTimeStr) {
            this.saveTimeStr = saveTimeStr;
        }

        public String getTakeTimeStr() {
            return takeTimeStr;
        }

        public void setTakeTimeStr(String takeTimeStr) {
            this.takeTimeStr = takeTimeStr;
        }

        public String getLockTimeStr() {
            return lockTimeStr;
        }

        public void setLockTimeStr(String lockTimeStr) {
            this.lockTimeStr = lockTimeStr;
        }

        public String getMsgTemplate() {
            return msgTemplate;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public String getMsgParam() {
            return msgParam;
        }

        public void setMsgParam(String msgParam) {
            this.msgParam = msgParam;
        }

        public int getCountDownLatch() {
            return countDownLatch;
        }

        public void setCountDownLatch(int countDownLatch) {
            this.countDownLatch = countDownLatch;
        }
    }

    /**
     * One selected attribute and its SKU code; with no annotations, the JSON keys are name and
     * skuCode.
     */
    public static class AttributeSkuBean implements Serializable {
        private String name;
        private String skuCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
    /**
     * One ordered line, used both for regular goods and for gifts; the display helpers below build
     * their text from specification and attribute.
     */
    public static class GoodsListEntity implements Serializable {
        /**
         * The enclosing class reads this field directly in getGoodsListNoGiftGoods, which Java
         * permits for private members of a nested class.
         */
        private int isGift;//是否是赠品：0-不是；1-是

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        /**
         * Raw attribute text, returned unchanged by getAttribute and appended after the
         * specification in getDisplaySpecificationAndAttribute.
         */
        private String attribute;
        /**
         * 选项-无价格
         */
        private String attributeNoPrice;

        /**
         * Turns null into an empty string so callers can append it without a null check; a
         * non-null value, empty or not, is returned as is.
         */
        public String getAttributeNoPrice() {
            return attributeNoPrice == null ? "" : attributeNoPrice;
        }

        public void setAttributeNoPrice(String attributeNoPrice) {
            this.attributeNoPrice = attributeNoPrice;
        }

        private List<AttributeSkuBean> attributeSkuList;

        public List<AttributeSkuBean> getAttributeSkuList() {
            return attributeSkuList;
        }

        public void setAttributeSkuList(List<AttributeSkuBean> attributeSkuList) {
            this.attributeSkuList = attributeSkuList;
        }
        /**
         * Fields from here on without annotations map from keys equal to their names.
         */
        private String specification;
        private String gdCode;
        private String image;
        /**
         * Kept as an unparsed string, like gdAmount; no price comparison is made here.
         */
        private String originalGdAmount;
        /**
         * These annotations name the same key as the field, so name, gdAmount and buyNum map
         * exactly as they would without them.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("gdAmount")
        private String gdAmount;
        @SerializedName("buyNum")
        private int buyNum;
        private String weight;
        private String skuCode;


        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * Returns an empty string whenever NoNullUtils.isEmpty reports the specification empty,
         * and otherwise returns the specification unchanged.
         */
        public String getDisplaySpecification() {
            if (NoNullUtils.isEmpty(specification))
                return "";

            return specification;
        }

        /**
         * Joins specification and attribute with a slash only when both are present. For example
         * "Large" and "Spicy" give "Large/Spicy", attribute "Spicy" alone gives "Spicy",
         * specification "Large" alone gives "Large", and neither gives an empty string.
         */
        public String getDisplaySpecificationAndAttribute() {
            StringBuilder sb = new StringBuilder();
            if (!NoNullUtils.isEmpty(specification)) {
                sb.append(specification);
            }

            if (!NoNullUtils.isEmpty(attribute)) {
                // Checking the specification again here keeps a leading slash out of the result
                // when only the attribute is present.
                if (!NoNullUtils.isEmpty(specification)){
                    sb.append("/");
                }
                sb.append(attribute);
            }
            return sb.toString();
        }
        public String getGdCode() {
            return gdCode;
        }

        public void setGdCode(String gdCode) {
            this.gdCode = gdCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGdAmount() {
            return gdAmount;
        }

        public void setGdAmount(String gdAmount) {
            this.gdAmount = gdAmount;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(String packageFee) {
        this.packageFee = packageFee;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    /**
     * @return 剔除赠品（isGift != 0）后的商品列表
     */
    public List<GoodsListEntity> getGoodsListNoGiftGoods() {
        // Builds a new list on each call, so the caller may change the result without affecting
        // goodsList.
        List<GoodsListEntity> str = new ArrayList<>();
        // goodsList must be non-null here, because the enhanced for loop dereferences it; an empty
        // goodsList simply yields an empty result.
        for (GoodsListEntity g : goodsList) {
            // Keeps only lines whose isGift is exactly 0, so any nonzero code counts as a gift.
            // For example, lines with isGift 0, 1, 0 yield the first and third lines, in their
            // original order.
            if (g.isGift == 0) {
                str.add(g);
            }
        }
        // Returns an empty list, not null, when every line is a gift.
        return str;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public PickUpInfoBean getOrderPickUpInfoBean() {
        return orderPickUpInfoBean;
    }

    public void setOrderPickUpInfoBean(PickUpInfoBean orderPickUpInfoBean) {
        this.orderPickUpInfoBean = orderPickUpInfoBean;
    }


    public String getDeliveryAvatar() {
        return deliveryAvatar;
    }

    public void setDeliveryAvatar(String deliveryAvatar) {
        this.deliveryAvatar = deliveryAvatar;
    }

    public String getDeliveryNickName() {
        return deliveryNickName;
    }

    public void setDeliveryNickName(String deliveryNickName) {
        this.deliveryNickName = deliveryNickName;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGreenTax() {
        return greenTax;
    }

    public void setGreenTax(String greenTax) {
        this.greenTax = greenTax;
    }

    public String getOrderShortNumQrCode() {
        return orderShortNumQrCode;
    }

    public void setOrderShortNumQrCode(String orderShortNumQrCode) {
        this.orderShortNumQrCode = orderShortNumQrCode;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getPaywayStr() {
        return paywayStr;
    }

    public void setPaywayStr(String paywayStr) {
        this.paywayStr = paywayStr;
    }

}
