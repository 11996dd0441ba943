/*
 * Represents one product offered in a product-choice dialog. Gson reads its fields, and it can
 * also travel between Android components as a Parcelable or a Serializable. writeToParcel,
 * readFromParcel and the protected Parcel constructor all use the same field order: goodsId,
 * goodsName, stock, numPerOrder, sellingPrice, discount, thumbnail. Any field added or reordered
 * must change all three together, or values land in the wrong fields. Stock and per-order limit
 * default to 9999.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品选择弹窗里的商品
 */
public class ChooseSkuBean implements Parcelable, Serializable {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    /**
     * Because a public no-arg constructor exists, Gson runs these initializers, so a response
     * without "stock" or "num_per_order" keeps 9999 rather than 0.
     */
    @SerializedName("stock")
    private int stock = 9999;// 现存
    @SerializedName("num_per_order")
    private int numPerOrder = 9999;// 限购
    @SerializedName("selling_price")
    private String sellingPrice;// 售价(原价)
    @SerializedName("discount")
    private String discount;// 折扣
    @SerializedName("thumbnail")
    private String thumbnail;

    public ChooseSkuBean() {
    }

    /**
     * Sets every field explicitly, so the 9999 defaults do not apply here; callers must pass real
     * stock and limit values.
     */
    public ChooseSkuBean(String goodsId, String goodsName, int stock, int numPerOrder, String sellingPrice,
                         String discount, String thumbnail) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.stock = stock;
        this.numPerOrder = numPerOrder;
        this.sellingPrice = sellingPrice;
        this.discount = discount;
        this.thumbnail = thumbnail;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getNumPerOrder() {
        return numPerOrder;
    }

    public void setNumPerOrder(int numPerOrder) {
        this.numPerOrder = numPerOrder;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeInt(stock);
        dest.writeInt(numPerOrder);
        dest.writeString(sellingPrice);
        dest.writeString(discount);
        dest.writeString(thumbnail);
    }

    /**
     * Refills an existing instance in place, reading in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        goodsId = source.readString();
        goodsName = source.readString();
        stock = source.readInt();
        numPerOrder = source.readInt();
        sellingPrice = source.readString();
        discount = source.readString();
        thumbnail = source.readString();
    }

    /**
     * Used by CREATOR to rebuild an instance. Its read order must match writeToParcel exactly.
     */
    protected ChooseSkuBean(Parcel in) {
        goodsId = in.readString();
        goodsName = in.readString();
        stock = in.readInt();
        numPerOrder = in.readInt();
        sellingPrice = in.readString();
        discount = in.readString();
        thumbnail = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public static final.
     */
    public static final Creator<ChooseSkuBean> CREATOR = new Creator<ChooseSkuBean>() {
        @Override
        public ChooseSkuBean createFromParcel(Parcel source) {
            return new ChooseSkuBean(source);
        }

        @Override
        public ChooseSkuBean[] newArray(int size) {
            return new ChooseSkuBean[size];
        }
    };
}
