/*
 * Carries the fields for creating or editing a promotion. The field names are in snake_case, and
 * Gson reads them by those names when this object arrives as a draft's info. There are only
 * getters and setters. No method checks or derives any value, so callers must supply consistent
 * times, type, limits and lists themselves.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

public class PromotionCreateRequestBean {
    private String promotion_id;
    private String shop_id;
    /**
     * type, open_type, is_auto_filter and valid_time keep Java's default of 0 unless a setter is
     * called.
     */
    private int    type;
    private String promotion_name;
    private String begin_time;
    private String end_time;
    private int    open_type;
    /**
     * Stays null until setTime_setting is called. Nothing here builds a default schedule.
     */
    private PromotionCreateWeeksBean time_setting;
    /**
     * is_actived, terminal and partner start at -1 rather than 0. An untouched field therefore
     * goes out as -1 and can be told apart from an explicit 0.
     */
    private int    is_actived = -1;
    private int    terminal   = -1;
    private int    partner    = -1;
    /**
     * num_per_order and order_num_per_day default to 9999 when never set, while order_num_total
     * defaults to 0. A caller that only sets some limits sends these values for the rest.
     */
    private int num_per_order = 9999;
    private int    order_num_per_day = 9999;
    private int order_num_total = 0;
    /**
     * goods_list and promotion_slot are null by default, and nothing here replaces null with an
     * empty list. Code that iterates them must check for null first.
     */
    private List<ChooseSkuBean> goods_list;
    private int is_auto_filter;
    private int valid_time;
    private List<ChooseSlotBean> promotion_slot;

    public String getPromotion_id() {
        return promotion_id;
    }

    /**
     * Setters store values as given, with no trimming, range check or date parsing. For example,
     * setBegin_time accepts any String, including one later than end_time.
     */
    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public PromotionCreateWeeksBean getTime_setting() {
        return time_setting;
    }

    public void setTime_setting(PromotionCreateWeeksBean time_setting) {
        this.time_setting = time_setting;
    }

    public int getIs_actived() {
        return is_actived;
    }

    public void setIs_actived(int is_actived) {
        this.is_actived = is_actived;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public int getNum_per_order() {
        return num_per_order;
    }

    public void setNum_per_order(int num_per_order) {
        this.num_per_order = num_per_order;
    }

    public int getOrder_num_per_day() {
        return order_num_per_day;
    }

    public void setOrder_num_per_day(int order_num_per_day) {
        this.order_num_per_day = order_num_per_day;
    }

    public int getOrder_num_total() {
        return order_num_total;
    }

    public void setOrder_num_total(int order_num_total) {
        this.order_num_total = order_num_total;
    }

    public List<ChooseSkuBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ChooseSkuBean> goods_list) {
        this.goods_list = goods_list;
    }

    public int getIs_auto_filter() {
        return is_auto_filter;
    }

    public void setIs_auto_filter(int is_auto_filter) {
        this.is_auto_filter = is_auto_filter;
    }

    public int getValid_time() {
        return valid_time;
    }

    public void setValid_time(int valid_time) {
        this.valid_time = valid_time;
    }

    public List<ChooseSlotBean> getPromotion_slot() {
        return promotion_slot;
    }

    public void setPromotion_slot(List<ChooseSlotBean> promotion_slot) {
        this.promotion_slot = promotion_slot;
    }
}
