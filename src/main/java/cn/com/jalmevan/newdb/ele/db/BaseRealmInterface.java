/*
 * Getters and setters for a shopping-cart row that the Realm managers rely on; the setters return
 * the row itself, so calls can be chained.
 */
package cn.com.jalmevan.newdb.ele.db;

public interface BaseRealmInterface {
    public String getShopcartGoodsId();
    public String getOfferName();//商品名字
    public String getSupplierShortName();//供应商名字
    public int getSupplierId();
    public double getShopcartPrice();
    public int getBuyNum();
    public int getOfferType();
    public long getShopcartTime();
    public boolean isChecked();

    public BaseRealmInterface setBuyNum(int buyNum);
    public BaseRealmInterface setChecked(boolean checked);
    public BaseRealmInterface setShopcartTime(long shopcartTime);
}
