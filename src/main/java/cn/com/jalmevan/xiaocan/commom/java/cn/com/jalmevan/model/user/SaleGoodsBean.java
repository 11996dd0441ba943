/*
 * Describes one goods item: strings for id, spec, name, image path and unit, two float prices, and
 * four int fields. Gson fills it from the annotated JSON keys, and Android moves it between
 * components as a Parcelable. writeToParcel writes all eleven fields in declaration order, and the
 * protected constructor reads them back in the same order. The two must change together, since
 * Parcel data has no field names and one mismatch shifts every later value.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SaleGoodsBean implements Parcelable{

    /**
     * 商品ID
     */
    @SerializedName("goods_id")
    private String goodsId;
    /**
     * 商品规格
     */
    @SerializedName("sku")
    private String sku;
    /**
     * 商品名称
     */
    @SerializedName("item_name")
    private String itemName;
    /**
     * 商品原价
     */
    @SerializedName("price")
    private float price;
    /**
     * 最后调价价格
     */
    @SerializedName("price_last")
    private float priceLast;
    /**
     * 商品库存
     */
    @SerializedName("stock")
    private int stock;
    /**
     * 商品图片
     */
    @SerializedName("image_path")
    private String imagePath;
    /**
     * 销量
     */
    @SerializedName("sales_hit")
    private int salesHit;
    /**
     * 定价单位
     */
    @SerializedName("sale_unit")
    private String saleUnit;
    /**
     * 商品类型
     */
    @SerializedName("marking")
    private int marking;
    /**
     * 是否上架
     */
    @SerializedName("is_open")
    private int isOpen;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * isOpen is an int rather than a boolean, so whatever numeric value the JSON carries is stored
     * and parcelled unchanged; an absent key leaves 0.
     */
    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * marking is likewise a raw int code. It passes through parcelling untouched, and no mapping
     * to named values happens here.
     */
    public int getMarking() {
        return marking;
    }

    public void setMarking(int marking) {
        this.marking = marking;
    }

    /**
     * Prices are floats, so decimal amounts are held only approximately. For example, 0.1 is
     * stored as the nearest float value, not exactly.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceLast() {
        return priceLast;
    }

    public void setPriceLast(float priceLast) {
        this.priceLast = priceLast;
    }

    public int getSalesHit() {
        return salesHit;
    }

    public void setSalesHit(int salesHit) {
        this.salesHit = salesHit;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * stock and salesHit are ints with no bounds check, so a negative value from the JSON is kept
     * as given.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public SaleGoodsBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.sku);
        dest.writeString(this.itemName);
        // Both prices are written with writeFloat, four bytes each, between itemName and stock.
        // readFloat in the constructor must stand at the same two positions.
        dest.writeFloat(this.price);
        dest.writeFloat(this.priceLast);
        dest.writeInt(this.stock);
        dest.writeString(this.imagePath);
        dest.writeInt(this.salesHit);
        dest.writeString(this.saleUnit);
        dest.writeInt(this.marking);
        dest.writeInt(this.isOpen);
    }

    /**
     * Each field is read with the Parcel method that matches its write: readString for the five
     * strings, readFloat for the two prices and readInt for the four ints, in declaration order.
     */
    protected SaleGoodsBean(Parcel in) {
        this.goodsId = in.readString();
        this.sku = in.readString();
        this.itemName = in.readString();
        this.price = in.readFloat();
        this.priceLast = in.readFloat();
        this.stock = in.readInt();
        this.imagePath = in.readString();
        this.salesHit = in.readInt();
        this.saleUnit = in.readString();
        this.marking = in.readInt();
        this.isOpen = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild items from a Parcel, and newArray when unparcelling typed
     * arrays.
     */
    public static final Parcelable.Creator<SaleGoodsBean> CREATOR = new Parcelable.Creator<SaleGoodsBean>() {
        @Override
        public SaleGoodsBean createFromParcel(Parcel source) {
            return new SaleGoodsBean(source);
        }

        @Override
        public SaleGoodsBean[] newArray(int size) {
            return new SaleGoodsBean[size];
        }
    };
}
