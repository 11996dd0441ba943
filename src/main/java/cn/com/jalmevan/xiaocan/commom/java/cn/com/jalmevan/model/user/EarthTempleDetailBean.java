/*
 * Models the full detail of one order. It holds the order id, the uid and earth_uid identifiers, a
 * numeric status and its label, school, building, floor, address, addressee, mp, remark, pay way
 * and its URL, times and the settle amount, plus lists of cost lines and goods lines. Gson maps
 * JSON keys through @SerializedName. The outer class is Parcelable while the nested entities are
 * only Serializable. writeToParcel sends seventeen scalar values followed by the two lists, and
 * the Parcel constructor reads them back in that order.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EarthTempleDetailBean implements Parcelable{

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("earth_uid")
    private String earthUid;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("address")
    private String address;
    @SerializedName("addressee")
    private String addressee;
    @SerializedName("mp")
    private String mp;
    @SerializedName("remark")
    private String remark;
    @SerializedName("pay_way")
    private String payWay;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("send_time")
    private String sendTime;
    /**
     * Kept as text, so it is never recomputed from or compared against the costList amounts here.
     */
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("order_status_text")
    private String orderStatusText;
    @SerializedName("pay_way_url")
    private String payWayUrl;
    /**
     * floorName is the last scalar written and read, directly before the lists.
     */
    @SerializedName("floor_name")
    private String floorName;
    /**
     * cost_name : 打包费
     * cost_amount : 1.5
     * cost_type : 1
     */

    @SerializedName("cost_list")
    private List<CostListEntity> costList;

    /**
     * This key is camelCase, unlike the snake_case keys elsewhere, so the JSON must use exactly
     * this spelling; any other spelling leaves the field null.
     */
    @SerializedName("goodsList")
    private List<GoodsListEntity> goodsList;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEarthUid(String earthUid) {
        this.earthUid = earthUid;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }


    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setPayWayUrl(String payWayUrl) {
        this.payWayUrl = payWayUrl;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getCostList.
     */
    public void setCostList(List<CostListEntity> costList) {
        this.costList = costList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUid() {
        return uid;
    }

    public String getEarthUid() {
        return earthUid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressee() {
        return addressee;
    }


    public String getMp() {
        return mp;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getPayWayUrl() {
        return payWayUrl;
    }

    /**
     * Returns the stored list itself, not a copy. On an instance built by the no-arg constructor
     * it stays null until a setter or Gson assigns it.
     */
    public List<CostListEntity> getCostList() {
        return costList;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    /**
     * Leaves both lists null, unlike the Parcel constructor, which always allocates them.
     */
    public EarthTempleDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seventeen scalars must come before the two lists because the constructor reads them
        // first.
        dest.writeString(this.orderId);
        dest.writeString(this.uid);
        dest.writeString(this.earthUid);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.schoolName);
        dest.writeString(this.buildName);
        dest.writeString(this.address);
        dest.writeString(this.addressee);
        dest.writeString(this.mp);
        dest.writeString(this.remark);
        dest.writeString(this.payWay);
        dest.writeString(this.createTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.settleAmount);
        dest.writeString(this.orderStatusText);
        dest.writeString(this.payWayUrl);
        dest.writeString(this.floorName);
        // writeList writes each element as a generic value; CostListEntity and GoodsListEntity
        // implement Serializable, so their elements are written as serialized values.
        dest.writeList(this.costList);
        dest.writeList(this.goodsList);
    }

    /**
     * Mirrors writeToParcel field by field, so a field added on one side only shifts every later
     * read.
     */
    protected EarthTempleDetailBean(Parcel in) {
        this.orderId = in.readString();
        this.uid = in.readString();
        this.earthUid = in.readString();
        this.orderStatus = in.readInt();
        this.schoolName = in.readString();
        this.buildName = in.readString();
        this.address = in.readString();
        this.addressee = in.readString();
        this.mp = in.readString();
        this.remark = in.readString();
        this.payWay = in.readString();
        this.createTime = in.readString();
        this.sendTime = in.readString();
        this.settleAmount = in.readString();
        this.orderStatusText = in.readString();
        this.payWayUrl = in.readString();
        this.floorName = in.readString();
        // Each list is allocated before readList fills it, so after unparcelling both lists are
        // ArrayList instances and never null.
        this.costList = new ArrayList<CostListEntity>();
        // The class loader passed here is the one that loaded the entity classes.
        in.readList(this.costList, CostListEntity.class.getClassLoader());
        this.goodsList = new ArrayList<GoodsListEntity>();
        // Goods elements come back as deserialized GoodsListEntity objects, distinct from the ones
        // that were written.
        in.readList(this.goodsList, GoodsListEntity.class.getClassLoader());
    }

    /**
     * Android reflects on this public static CREATOR to rebuild the class; newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<EarthTempleDetailBean> CREATOR = new Parcelable.Creator<EarthTempleDetailBean>() {
        @Override
        public EarthTempleDetailBean createFromParcel(Parcel source) {
            return new EarthTempleDetailBean(source);
        }

        @Override
        public EarthTempleDetailBean[] newArray(int size) {
            return new EarthTempleDetailBean[size];
        }
    };

    /**
     * costAmount is a double, unlike the outer class's string amounts, so arithmetic on it is
     * floating point and a value like 0.1 is not exact. costType is a bare int code with no
     * mapping in this class.
     */
    public static class CostListEntity implements Serializable {
        @SerializedName("cost_name")
        private String costName;
        @SerializedName("cost_amount")
        private double costAmount;
        @SerializedName("cost_type")
        private int costType;

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public void setCostAmount(double costAmount) {
            this.costAmount = costAmount;
        }

        public void setCostType(int costType) {
            this.costType = costType;
        }

        public String getCostName() {
            return costName;
        }

        public double getCostAmount() {
            return costAmount;
        }

        public int getCostType() {
            return costType;
        }
    }

    /**
     * price and buyNum are both strings, so a line total such as price 3.00 times buyNum 2 needs
     * the caller to parse both first.
     */
    public static class GoodsListEntity implements Serializable {
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("image_path")
        private String imagePath;
        @SerializedName("price")
        private String price;
        @SerializedName("buy_num")
        private String buyNum;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getPrice() {
            return price;
        }

        public String getBuyNum() {
            return buyNum;
        }
    }
}
