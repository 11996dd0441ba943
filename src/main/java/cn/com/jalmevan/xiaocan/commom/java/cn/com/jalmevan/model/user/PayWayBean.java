/*
 * Holds one payment method as a plain data bean. Gson fills it from JSON through the
 * SerializedName keys, and Parcelable lets it travel between Android components. Through
 * IPayWayModel, name is the pay name, icon URL the logo and provider the pay type. The selection
 * and recommendation parts of that interface return fixed defaults.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

public class PayWayBean implements Parcelable, IPayWayModel {
    @SerializedName("name")
    private String name;

    /**
     * Integer code of the payment provider, also returned unchanged by getPayType.
     */
    @SerializedName("provider")
    private int provider;

    /**
     * Both timestamps are kept as the raw JSON strings and are never parsed here.
     */
    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("pay_url")
    private String payUrl;

    @SerializedName("icon_url")
    private String iconUrl;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor exactly; swapping
        // two writes would shift every later field, for example putting updateTime into
        // createTime.
        dest.writeString(this.name);
        dest.writeInt(this.provider);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.payUrl);
        dest.writeString(this.iconUrl);
    }

    public PayWayBean() {
    }

    protected PayWayBean(Parcel in) {
        this.name = in.readString();
        this.provider = in.readInt();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.payUrl = in.readString();
        this.iconUrl = in.readString();
    }

    /**
     * Android looks up this exact static field name to rebuild PayWayBean instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<PayWayBean> CREATOR = new Parcelable.Creator<PayWayBean>() {
        @Override
        public PayWayBean createFromParcel(Parcel source) {
            return new PayWayBean(source);
        }

        @Override
        public PayWayBean[] newArray(int size) {
            return new PayWayBean[size];
        }
    };

    @Override
    public String getPayName() {
        return name;
    }

    @Override
    public String getPayLogo() {
        return iconUrl;
    }

    @Override
    public boolean isSeclect() {
        // Fixed values: this bean never reports itself as selected or recommended, and both
        // recommendation texts are null.
        return false;
    }

    @Override
    public boolean isRecommend() {
        return false;
    }

    @Override
    public String getRecommendInfo() {
        return null;
    }

    @Override
    public String getMobilePayRecommendInfo() {
        return null;
    }

    @Override
    public int getPayType() {
        return provider;
    }
}
