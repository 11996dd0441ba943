/*
 * Holds the configuration used when setting up a new coupon promotion, as Gson reads it from JSON:
 * several option lists of TitleValueBean title/value pairs, plus description, rule and help texts.
 * The option lists and the description, rule and valid-time texts map from snake_case keys through
 * @SerializedName, while the five help texts map from their own snake_case field names. Every
 * method is a plain accessor, so nothing is derived and no call order matters.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类的描述：新增优惠券活动—— 获取 配置信息
 */
public class TakeoutPromotionConfigBean implements Serializable {
    /**
     * 适用于类别： 0=全部（默认）1=商铺 2=单品配置
     */
    @SerializedName(value = "type_list")
    private List<TitleValueBean> typeList;
    /**
     * 打开类型 @see AddCouponTypeFlagsUtils
     * 如果不传 默认全选
     */
    @SerializedName(value = "open_type_list")
    private List<TitleValueBean> openTypeList;
    /**
     * 终端标志位 @see AddCouponTypeFlagsUtils
     * 如果不传 默认全选
     */
    @SerializedName(value = "terminal_list")
    private List<TitleValueBean> terminalList;
    /**
     * 合作方选项
     */
    @SerializedName(value = "partner_list")
    private List<TitleValueBean> partnerList;
    /**
     * 优惠券使用说明
     */
    @SerializedName(value = "promotion_description")
    private String promotionDescription;
    /**
     * 优惠券计算规则
     */
    @SerializedName(value = "promotion_rule")
    private String promotionRule;
    /**
     * 优惠券说明_生效时间选项
     */
    @SerializedName(value = "valid_time")
    private List<TitleValueBean> validTime;

    /**
     * Returns a field declared just below; its position after the methods does not affect how Gson
     * maps it.
     */
    public String getValidTimeHelp() {
        return validTimeHelp;
    }

    public void setValidTimeHelp(String validTimeHelp) {
        this.validTimeHelp = validTimeHelp;
    }

    /**
     * 优惠券说明_生效时间选项-帮助文案
     */
    @SerializedName(value = "valid_time_help")
    private String validTimeHelp;
    /**
     * These help fields carry no annotation, so their snake_case field names are themselves the
     * JSON keys; renaming them to camelCase would stop Gson from filling them.
     */
    private String num_per_order_help;//提示文案
    private String order_num_per_day_help;//提示文案
    private String order_num_total_help;//提示文案
    private String goods_num_per_order_help;//提示文案
    private String stock_help;//提示文案

    public String getNum_per_order_help() {
        return num_per_order_help;
    }

    public void setNum_per_order_help(String num_per_order_help) {
        this.num_per_order_help = num_per_order_help;
    }

    public String getOrder_num_per_day_help() {
        return order_num_per_day_help;
    }

    public void setOrder_num_per_day_help(String order_num_per_day_help) {
        this.order_num_per_day_help = order_num_per_day_help;
    }

    public String getOrder_num_total_help() {
        return order_num_total_help;
    }

    public void setOrder_num_total_help(String order_num_total_help) {
        this.order_num_total_help = order_num_total_help;
    }

    public String getGoods_num_per_order_help() {
        return goods_num_per_order_help;
    }

    public void setGoods_num_per_order_help(String goods_num_per_order_help) {
        this.goods_num_per_order_help = goods_num_per_order_help;
    }

    public String getStock_help() {
        return stock_help;
    }

    public void setStock_help(String stock_help) {
        this.stock_help = stock_help;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getPromotionRule() {
        return promotionRule;
    }

    public void setPromotionRule(String promotionRule) {
        this.promotionRule = promotionRule;
    }

    public List<TitleValueBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TitleValueBean> typeList) {
        this.typeList = typeList;
    }

    public List<TitleValueBean> getOpenTypeList() {
        return openTypeList;
    }

    public void setOpenTypeList(List<TitleValueBean> openTypeList) {
        this.openTypeList = openTypeList;
    }

    public List<TitleValueBean> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(List<TitleValueBean> terminalList) {
        this.terminalList = terminalList;
    }

    public List<TitleValueBean> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<TitleValueBean> partnerList) {
        this.partnerList = partnerList;
    }

    public List<TitleValueBean> getValidTime() {
        return validTime;
    }

    public void setValidTime(List<TitleValueBean> validTime) {
        this.validTime = validTime;
    }

    /**
     * A static nested title/value pair shared by all the option lists. Its only constructor takes
     * both values, so there is no no-argument constructor, and Gson creates instances without
     * running this constructor.
     */
    public static class TitleValueBean implements Serializable {
        /**
         * Lets calling code build options directly, for example new TitleValueBean(title, 1),
         * without going through JSON.
         */
        public TitleValueBean(String title, int value) {
            this.title = title;
            this.value = value;
        }

        @SerializedName(value = "title")
        private String title;
        /**
         * An int code whose meaning depends on which list holds the pair; the bean itself does not
         * interpret it.
         */
        @SerializedName(value = "value")
        private int value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
