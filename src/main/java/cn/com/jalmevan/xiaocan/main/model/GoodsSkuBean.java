/*
 * Describes one SKU of a goods item: its specification, sale and settle prices, sales count,
 * stock, stock edit, and flags. It is an Android Parcelable. writeToParcel and the Parcel
 * constructor must move the same fields in the same order. The helpers getSkuCodeStr, getStockInt
 * and getSpecificationNameStr turn raw fields into display values and handle nulls in different
 * ways.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 商品的规格（sku）
 */
public class GoodsSkuBean implements Parcelable {
    /**
     * A boxed Long, so it can be null; getSkuCodeStr then yields the text "null".
     */
    private Long skuCode;
    private String specification;
    private String specificationName;
    private BigDecimal salePrice;//售价
    private BigDecimal settlePrice;//结算价
    private int saleNum;//销量
    /**
     * Null and 0 mean different things here, but getStockInt merges them both into 0.
     */
    private Integer stock;//库存，null为未填
    /**
     * Held apart from stock, so an edited value can be kept without overwriting the original; the
     * boxed type allows null.
     */
    private Integer exchangeStock;//修改后的库存
    private int limited;//0不限库存
    private int display;//1上架
    private int saleStatus;//1可售

    public Long getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(Long skuCode) {
        this.skuCode = skuCode;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getExchangeStock() {
        return exchangeStock;
    }

    public void setExchangeStock(Integer exchangeStock) {
        this.exchangeStock = exchangeStock;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * String.valueOf on a boxed Long returns "null" for a null code, never an empty string, so
     * compare with care.
     */
    public String getSkuCodeStr() {
        return String.valueOf(skuCode);
    }

    /**
     * Unboxing stock directly would throw NullPointerException when it is unset; this returns 0
     * instead.
     */
    public int getStockInt() {
        return stock == null ? 0 : stock;
    }

    /**
     * 拼在商品名后的规格名，没有规格名时为空
     */
    public String getSpecificationNameStr() {
        // A whitespace-only name counts as empty and gives "".
        if (specificationName == null || specificationName.trim().length() == 0) {
            return "";
        }
        // The untrimmed name is wrapped: "L" gives "(L)", and " L" gives "( L)".
        return "(" + specificationName + ")";
    }

    public GoodsSkuBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the constructor below field for field.
        dest.writeValue(this.skuCode);
        dest.writeString(this.specification);
        dest.writeString(this.specificationName);
        // BigDecimal prices go through Java serialization, which keeps exact values and null.
        dest.writeSerializable(this.salePrice);
        dest.writeSerializable(this.settlePrice);
        dest.writeInt(this.saleNum);
        // writeValue is used for the Integers so that null stays distinct from 0 after the round
        // trip.
        dest.writeValue(this.stock);
        dest.writeValue(this.exchangeStock);
        dest.writeInt(this.limited);
        dest.writeInt(this.display);
        dest.writeInt(this.saleStatus);
    }

    protected GoodsSkuBean(Parcel in) {
        // Each read mirrors one write above; the Integer and Long reads use readValue with a class
        // loader and a cast.
        this.skuCode = (Long) in.readValue(Long.class.getClassLoader());
        this.specification = in.readString();
        this.specificationName = in.readString();
        this.salePrice = (BigDecimal) in.readSerializable();
        this.settlePrice = (BigDecimal) in.readSerializable();
        this.saleNum = in.readInt();
        this.stock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exchangeStock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limited = in.readInt();
        this.display = in.readInt();
        this.saleStatus = in.readInt();
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<GoodsSkuBean> CREATOR = new Creator<GoodsSkuBean>() {
        @Override
        public GoodsSkuBean createFromParcel(Parcel source) {
            return new GoodsSkuBean(source);
        }

        @Override
        public GoodsSkuBean[] newArray(int size) {
            return new GoodsSkuBean[size];
        }
    };
}
