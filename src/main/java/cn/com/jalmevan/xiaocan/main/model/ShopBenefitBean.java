/*
 * Describes a purchasable shop benefit: id, type, title, price text, day count, content sections
 * and name/value resource pairs. Gson maps it from JSON, and Parcelable lets Android pass it
 * between components. Parcelling works by writing fields in writeToParcel and reading them back in
 * the Parcel constructor in exactly the same order and types. The nested ContentBean and
 * ResourceBean follow the same pattern, and the outer class delegates their lists to their own
 * CREATORs. Serializable is also implemented, so the nested types must stay Serializable as well.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商家福利
 */
public class ShopBenefitBean implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    /**
     * Price and its detail are kept as display text; no arithmetic is done on them here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("price_detail")
    private String priceDetail;
    @SerializedName("day")
    private int day;//购买天数
    /**
     * Either list is null when its key is absent. Parcelling keeps that null, because
     * writeTypedList writes a marker for null and createTypedArrayList returns null for it.
     */
    @SerializedName("content")
    private List<ContentBean> content;
    @SerializedName("source_list")
    private List<ResourceBean> sourceList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ResourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<ResourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * The explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * Java's implicit default constructor.
     */
    public ShopBenefitBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. It must match the reads at the Parcel constructor
        // one for one: id, type, title, price, priceDetail, day, content, sourceList. Swapping two
        // same-type fields raises no error but silently swaps their values.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.priceDetail);
        dest.writeInt(this.day);
        // writeTypedList calls each element's own writeToParcel, so ContentBean and ResourceBean
        // control their own layout.
        dest.writeTypedList(this.content);
        dest.writeTypedList(this.sourceList);
    }

    protected ShopBenefitBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.price = in.readString();
        this.priceDetail = in.readString();
        this.day = in.readInt();
        // The typed-list reads use the nested CREATORs, so they must pair with the writeTypedList
        // calls above.
        this.content = in.createTypedArrayList(ContentBean.CREATOR);
        this.sourceList = in.createTypedArrayList(ResourceBean.CREATOR);
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparcelling;
     * renaming it or changing its type breaks unparcelling.
     */
    public static final Creator<ShopBenefitBean> CREATOR = new Creator<ShopBenefitBean>() {
        @Override
        public ShopBenefitBean createFromParcel(Parcel source) {
            return new ShopBenefitBean(source);
        }

        @Override
        public ShopBenefitBean[] newArray(int size) {
            // The array returned here holds only nulls; Android fills it.
            return new ShopBenefitBean[size];
        }
    };

    /**
     * One content section: a title, lines of description, a subtitle and a list of image strings.
     * It is parcelled with the same strict read/write order as the outer class.
     */
    public static class ContentBean implements Parcelable, Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private List<String> description;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("list")
        private List<String> list;//图片

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getDescription() {
            return description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public ContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // writeStringList pairs with createStringArrayList in the constructor; a null list is
            // read back as null rather than empty.
            dest.writeStringList(this.description);
            dest.writeString(this.subTitle);
            dest.writeStringList(this.list);
        }

        protected ContentBean(Parcel in) {
            this.title = in.readString();
            this.description = in.createStringArrayList();
            this.subTitle = in.readString();
            this.list = in.createStringArrayList();
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }

    /**
     * A name/value string pair. ShopBenefitOrderBean reuses it too, so changing its fields or
     * serialized names affects both payloads.
     */
    public static class ResourceBean implements Parcelable, Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ResourceBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name is written before value, and the constructor must read them in that same order.
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        protected ResourceBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
            @Override
            public ResourceBean createFromParcel(Parcel source) {
                return new ResourceBean(source);
            }

            @Override
            public ResourceBean[] newArray(int size) {
                return new ResourceBean[size];
            }
        };
    }
}
