/*
 * Describes one attribute group or add-on group of a goods item, with its selection rules and its
 * options. An Android Parcelable lets it travel in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * strictly in sequence. The nested AttributeBean follows the same pattern, and its list is written
 * and read through AttributeBean.CREATOR.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品的属性或加料（addPrice 为0是属性，其他是加料）
 */
public class GoodsAttributeTypeBean implements Parcelable {
    /**
     * A boxed Long, written with writeValue so that null survives the parcel round trip.
     */
    private Long attributeTypeCode;
    private String attributeTypeName;
    private int addPrice;//0属性 1加料
    private int mustSelect;//1必选
    /**
     * minBuyLimit and maxBuyLimit both use -1 for no limit; getMinLimitStr and getMaxLimitStr turn
     * that into display text.
     */
    private int minBuyLimit;//-1不限
    private int maxBuyLimit;//-1不限
    private List<AttributeBean> attributeList;

    public Long getAttributeTypeCode() {
        return attributeTypeCode;
    }

    public void setAttributeTypeCode(Long attributeTypeCode) {
        this.attributeTypeCode = attributeTypeCode;
    }

    public String getAttributeTypeName() {
        return attributeTypeName;
    }

    public void setAttributeTypeName(String attributeTypeName) {
        this.attributeTypeName = attributeTypeName;
    }

    public int getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(int addPrice) {
        this.addPrice = addPrice;
    }

    public int getMustSelect() {
        return mustSelect;
    }

    public void setMustSelect(int mustSelect) {
        this.mustSelect = mustSelect;
    }

    public int getMinBuyLimit() {
        return minBuyLimit;
    }

    public void setMinBuyLimit(int minBuyLimit) {
        this.minBuyLimit = minBuyLimit;
    }

    public int getMaxBuyLimit() {
        return maxBuyLimit;
    }

    public void setMaxBuyLimit(int maxBuyLimit) {
        this.maxBuyLimit = maxBuyLimit;
    }

    public List<AttributeBean> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<AttributeBean> attributeList) {
        this.attributeList = attributeList;
    }

    public String getMinLimitStr() {
        return getLimitStr(minBuyLimit);
    }

    public String getMaxLimitStr() {
        return getLimitStr(maxBuyLimit);
    }

    /**
     * Only -1 is special: -1 gives "不限" and 3 gives "3". Any other value, even a negative one such
     * as -2, is printed as it is.
     */
    private String getLimitStr(int limit) {
        return limit == -1 ? "不限" : String.valueOf(limit);
    }

    /**
     * The no-argument constructor is still needed for callers and JSON mappers, because the Parcel
     * constructor below takes an argument.
     */
    public GoodsAttributeTypeBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (code, name, addPrice, mustSelect, min, max, list) must match the
        // reads in the Parcel constructor exactly, or every later field is misread.
        dest.writeValue(this.attributeTypeCode);
        dest.writeString(this.attributeTypeName);
        dest.writeInt(this.addPrice);
        dest.writeInt(this.mustSelect);
        dest.writeInt(this.minBuyLimit);
        dest.writeInt(this.maxBuyLimit);
        // A null list writes a -1 length, and createTypedArrayList then returns null, so null is
        // preserved.
        dest.writeTypedList(this.attributeList);
    }

    protected GoodsAttributeTypeBean(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Long; the cast matches what
        // writeValue wrote.
        this.attributeTypeCode = (Long) in.readValue(Long.class.getClassLoader());
        this.attributeTypeName = in.readString();
        this.addPrice = in.readInt();
        this.mustSelect = in.readInt();
        this.minBuyLimit = in.readInt();
        this.maxBuyLimit = in.readInt();
        this.attributeList = in.createTypedArrayList(AttributeBean.CREATOR);
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<GoodsAttributeTypeBean> CREATOR = new Creator<GoodsAttributeTypeBean>() {
        @Override
        public GoodsAttributeTypeBean createFromParcel(Parcel source) {
            return new GoodsAttributeTypeBean(source);
        }

        @Override
        public GoodsAttributeTypeBean[] newArray(int size) {
            return new GoodsAttributeTypeBean[size];
        }
    };

    /**
     * One option in a group, with its own price and sale status; it is parcelled field by field in
     * the same order as it is read.
     */
    public static class AttributeBean implements Parcelable {
        private Long attributeCode;
        private String name;
        /**
         * A BigDecimal keeps the exact price; it has no Parcel method of its own, so it goes
         * through Java serialization.
         */
        private BigDecimal salePrice;//加料价格
        private int saleStatus;//1可售

        public Long getAttributeCode() {
            return attributeCode;
        }

        public void setAttributeCode(Long attributeCode) {
            this.attributeCode = attributeCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(BigDecimal salePrice) {
            this.salePrice = salePrice;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public AttributeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.attributeCode);
            dest.writeString(this.name);
            // writeSerializable also accepts null, and readSerializable then returns null.
            dest.writeSerializable(this.salePrice);
            dest.writeInt(this.saleStatus);
        }

        protected AttributeBean(Parcel in) {
            this.attributeCode = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.salePrice = (BigDecimal) in.readSerializable();
            this.saleStatus = in.readInt();
        }

        public static final Creator<AttributeBean> CREATOR = new Creator<AttributeBean>() {
            @Override
            public AttributeBean createFromParcel(Parcel source) {
                return new AttributeBean(source);
            }

            @Override
            public AttributeBean[] newArray(int size) {
                return new AttributeBean[size];
            }
        };
    }
}
