/*
 * Holds a user record that Gson reads from keys such as true_name, shop_id and token, and moves
 * between Android components as a Parcelable or as Serializable. Parcel support writes and reads
 * its nine string fields in one fixed order. getHideMp builds a masked form of mp when asked,
 * while getMp still returns the stored value.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutUserBean implements Serializable,Parcelable {


    @SerializedName("id")
    private String id;
    @SerializedName("account")
    private String account;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("true_name")
    private String trueName;
    @SerializedName("commercial_id")
    private String commercialId;
    @SerializedName("mp")
    private String mp;
    @SerializedName("is_delete")
    private String isDelete;
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("token")
    private String token;

    /**
     * The only declared constructor. It reads the nine strings in exactly the order writeToParcel
     * writes them, so adding or reordering a field means changing both methods together.
     */
    protected TakeoutUserBean(Parcel in) {
        id = in.readString();
        account = in.readString();
        shopId = in.readString();
        trueName = in.readString();
        commercialId = in.readString();
        mp = in.readString();
        isDelete = in.readString();
        accountId = in.readString();
        token = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<TakeoutUserBean> CREATOR = new Creator<TakeoutUserBean>() {
        @Override
        public TakeoutUserBean createFromParcel(Parcel in) {
            return new TakeoutUserBean(in);
        }

        @Override
        public TakeoutUserBean[] newArray(int size) {
            return new TakeoutUserBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    public String getMp() {
        return mp;
    }

    /**
     * Masks mp only when it is non-empty and exactly 11 characters long, replacing indices 3 to 6
     * with asterisks, so abcdefghijk becomes abc****hijk. The empty check runs first, so substring
     * never sees an empty value.
     */
    public String getHideMp() {
        if (!NoNullUtils.isEmpty(mp) && mp.length() == 11) {

            return mp.substring(0, 3) + "****" + mp.substring(7, 11);

        } else {

            // Any other value, such as a shorter or longer mp, is returned unchanged.
            return mp;

        }
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(account);
        dest.writeString(shopId);
        dest.writeString(trueName);
        dest.writeString(commercialId);
        dest.writeString(mp);
        dest.writeString(isDelete);
        dest.writeString(accountId);
        dest.writeString(token);
    }
}
