/*
 * Holds one entry of the "mine" icon grid: a drawable resource id, a display label, an int type
 * code taken from the TYPE_ constants, and a GIF flag. The constructor sets the three core fields.
 * setGif returns this so it can be chained onto construction, while the other setters return void.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 我的 模组数据bean
 */
public class MineIconBean {
    /**
     * Type codes run from 0 to 15 with no gaps or repeats. A new entry needs the next unused
     * value, because two entries sharing a value could not be told apart by getType.
     */
    public static final int TYPE_SHOP_MANAGE = 0;//店铺管理
    public static final int TYPE_GOODS_MANAGE = 1;//商品管理
    public static final int TYPE_BUSINESS_STATISTICS = 2;//经营统计
    public static final int TYPE_PRINTER_SETTING = 3;//打印机
    public static final int TYPE_SOFTWARE_SETTTING = 4;
    public static final int TYPE_PROMOTION_ACTIVITY = 5;//促销活动
    public static final int TYPE_EVALUATE = 6;//评价
    public static final int TYPE_DATA_STATISTICS = 7;//数据统计
    public static final int TYPE_DATA_NOTIFICATION = 8;//数据通知
    public static final int TYPE_INCREASE_PURCHASE = 9;
    public static final int TYPE_MY_ACTIVITY = 10;
    public static final int TYPE_ORDER_CHECK = 11;
    public static final int TYPE_ORDER_NOTIFICATION = 12;//订单通知
    public static final int TYPE_SHOP_PROMOTION = 13;//营销大赛
    public static final int TYPE_SHOP_BAOXIAN = 14;//店铺保险
    public static final int TYPE_SHOP_DAPIN = 15;
    private int logoResID;
    private String name;
    private int    type;

    /**
     * Stays false unless setGif is called after construction.
     */
    private boolean isGif;

    /**
     * Returns this so a flag can be added inline, e.g. new MineIconBean(res, name,
     * TYPE_EVALUATE).setGif(true).
     */
    public MineIconBean setGif(boolean gif) {
        isGif = gif;
        return this;
    }

    public boolean isGif() {
        return isGif;
    }

    public MineIconBean(int logoResID, String name, int type) {
        this.logoResID = logoResID;
        this.name = name;
        this.type = type;
    }

    public int getLogoResID() {
        return logoResID;
    }

    public void setLogoResID(int logoResID) {
        this.logoResID = logoResID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
