/*
 * Describes a settlement-detail screen built from server data: a title, a preformatted amount
 * string with its color, order identifiers, an optional description, and a list of fee rows.
 * Colors arrive as strings, and the getters ending in ColorInt turn them into Android color ints
 * with Color.parseColor, falling back to #333333 when parsing throws. Each OrderFeeItem can hold
 * sub-items of its own type, so rendering the fees means walking the list recursively. cstShrink
 * holds a per-row collapsed flag.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.graphics.Color;

import java.util.List;

/**
 * Amounts are kept as display strings such as settleAmountStr rather than as numbers, so no
 * arithmetic happens on this side.
 */
public class SupplierOrderNewDetailBean {
    // 标题
    private String title;
    //结算金额字符串
    private String settleAmountStr;
    /**
     * Raw color text read by getSettlementAmountColorInt. A value that Color.parseColor rejects is
     * not an error here, because that getter falls back to a default.
     */
    private String settleAmountColor;
    //订单ID
    private String orderId;
    //短订单号
    private String orderShortNum;
    //是否显示描述
    private int isShowDesc;
    //描述
    private String desc;
    // 订单费用列表
    private List<OrderFeeItem> orderSettleFees;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSettleAmountStr() {
        return settleAmountStr;
    }

    public void setSettleAmountStr(String settleAmountStr) {
        this.settleAmountStr = settleAmountStr;
    }

    public String getSettleAmountColor() {
        return settleAmountColor;
    }

    public void setSettleAmountColor(String settleAmountColor) {
        this.settleAmountColor = settleAmountColor;
    }

    /**
     * Parses settleAmountColor, so "#FF0000" yields 0xFFFF0000. Any exception from parseColor,
     * such as for text it does not accept, sends control to the catch, which returns #333333 as
     * 0xFF333333.
     */
    public int getSettlementAmountColorInt() {
        try {
            return Color.parseColor(settleAmountColor);
        } catch (Exception e) {
            return Color.parseColor("#333333");
        }
    }

    public String getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(String orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsShowDesc() {
        return isShowDesc;
    }

    public void setIsShowDesc(int isShowDesc) {
        this.isShowDesc = isShowDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<OrderFeeItem> getOrderSettleFees() {
        return orderSettleFees;
    }

    public void setOrderSettleFees(List<OrderFeeItem> orderSettleFees) {
        this.orderSettleFees = orderSettleFees;
    }


    /**
     * One fee row. subItems lets a row nest further rows to any depth, and orderShortNum lets a
     * row carry its own order number apart from the parent bean. As a non-static inner class, each
     * instance belongs to an enclosing SupplierOrderNewDetailBean.
     */
    public class OrderFeeItem {
        //标题
        private String title;
        //副标题
        private String subTitle;
        //提示文字
        private String titleTip;
        //显示的值
        private String value;
        //标题颜色
        private String titleColor;
        //值颜色
        private String valueColor;
        //是否加粗
        private int bold;
        //点击跳转类型
        private String jumpType;
        //点击跳转参数
        private String jumpParam;
        //展示的数量
        private int number;
        //	标题的图标
        private String icon;
        //	是否显示描述
        private int isShowDesc;
        //	描述
        private String desc;
        //上方分割线
        private int topDivide;
        //是否收起
        private boolean cstShrink = false;
        //列表中的元素
        private List<OrderFeeItem> subItems;
        //订单号
        private String orderShortNum;
        //原始值
        private String originValue;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitleTip() {
            return titleTip;
        }

        public void setTitleTip(String titleTip) {
            this.titleTip = titleTip;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTitleColor() {
            return titleColor;
        }

        /**
         * Same parse-with-fallback as getSettlementAmountColorInt, applied to titleColor. A
         * missing or rejected title color renders as #333333.
         */
        public int getTitleColorInt() {
            try {
                return Color.parseColor(titleColor);
            } catch (Exception e) {
                return Color.parseColor("#333333");
            }
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getValueColor() {
            return valueColor;
        }

        /**
         * Same fallback applied to valueColor. Title and value therefore fall back to the same
         * default independently of each other.
         */
        public int getValueColorInt() {
            try {
                return Color.parseColor(valueColor);
            } catch (Exception e) {
                return Color.parseColor("#333333");
            }
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public int getIsShowDesc() {
            return isShowDesc;
        }

        public void setIsShowDesc(int isShowDesc) {
            this.isShowDesc = isShowDesc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }

        /**
         * Stored separately from value, and nothing here derives one from the other.
         */
        public String getOriginValue() {
            return originValue;
        }

        public void setOriginValue(String originValue) {
            this.originValue = originValue;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Null for a row that has no sub-items. A recursive walk should treat null like an empty
         * list.
         */
        public List<OrderFeeItem> getSubItems() {
            return subItems;
        }

        public void setSubItems(List<OrderFeeItem> subItems) {
            this.subItems = subItems;
        }

        public int getTopDivide() {
            return topDivide;
        }

        public void setTopDivide(int topDivide) {
            this.topDivide = topDivide;
        }

        /**
         * cstShrink starts false, so every row starts not collapsed until set. setCstShrink
         * changes only this row and leaves its sub-items untouched.
         */
        public boolean isCstShrink() {
            return cstShrink;
        }

        public void setCstShrink(boolean cstShrink) {
            this.cstShrink = cstShrink;
        }

        public String getOrderShortNum() {
            return orderShortNum;
        }

        public void setOrderShortNum(String orderShortNum) {
            this.orderShortNum = orderShortNum;
        }


    }

}
