/*
 * Holds one bank's id and name, filled from JSON by Gson through the bank_id and bank_name keys,
 * and passed between Android components as a Parcelable.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 可选的银行
 */
public class WalletBankBean implements Parcelable {
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("bank_name")
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * No-argument constructor for Gson and for callers; the Parcel constructor below is used only
     * through CREATOR.
     */
    public WalletBankBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then name, must match the read order in the Parcel constructor, so a
        // new field goes in the same place in both.
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
    }

    protected WalletBankBean(Parcel in) {
        this.bankId = in.readString();
        this.bankName = in.readString();
    }

    /**
     * Rebuilds a bean from a Parcel through the protected constructor; Android finds this field by
     * name, so it must stay public static final.
     */
    public static final Creator<WalletBankBean> CREATOR = new Creator<WalletBankBean>() {
        @Override
        public WalletBankBean createFromParcel(Parcel source) {
            return new WalletBankBean(source);
        }

        @Override
        public WalletBankBean[] newArray(int size) {
            return new WalletBankBean[size];
        }
    };
}
