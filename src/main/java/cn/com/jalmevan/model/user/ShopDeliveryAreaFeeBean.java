/*
 * Describes one delivery area: a title, a list of TakeoutShopBean.LatLngBean points and a delivery
 * fee kept as a string. It can move between Android components as a Parcelable or be stored as
 * Serializable. writeToParcel, the Parcel constructor and readFromParcel must all use the same
 * field order.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopDeliveryAreaFeeBean implements Parcelable, Serializable {

    /**
     * These fields have no SerializedName, so Gson maps title and area by their field names.
     */
    private String title;

    /**
     * Starts as an empty list, so a bean built by the no-arg constructor returns a non-null list
     * until setArea or a parcel read replaces it.
     */
    private ArrayList<TakeoutShopBean.LatLngBean> area = new ArrayList<>();

    @SerializedName("delivery_fee")
    private String deliveryFee;

    public ShopDeliveryAreaFeeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<TakeoutShopBean.LatLngBean> getArea() {
        return area;
    }

    public void setArea(ArrayList<TakeoutShopBean.LatLngBean> area) {
        this.area = area;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.area);
        dest.writeString(this.deliveryFee);
    }

    /**
     * Refills an existing instance the same way the Parcel constructor does. The order title,
     * area, deliveryFee must match writeToParcel, or each field reads another field's data.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.area = source.createTypedArrayList(TakeoutShopBean.LatLngBean.CREATOR);
        this.deliveryFee = source.readString();
    }

    protected ShopDeliveryAreaFeeBean(Parcel in) {
        this.title = in.readString();
        this.area = in.createTypedArrayList(TakeoutShopBean.LatLngBean.CREATOR);
        this.deliveryFee = in.readString();
    }

    public static final Parcelable.Creator<ShopDeliveryAreaFeeBean> CREATOR = new Parcelable.Creator<ShopDeliveryAreaFeeBean>() {
        @Override
        public ShopDeliveryAreaFeeBean createFromParcel(Parcel source) {
            return new ShopDeliveryAreaFeeBean(source);
        }

        @Override
        public ShopDeliveryAreaFeeBean[] newArray(int size) {
            return new ShopDeliveryAreaFeeBean[size];
        }
    };
}
