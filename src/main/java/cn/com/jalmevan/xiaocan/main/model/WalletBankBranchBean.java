/*
 * Holds one bank branch record that Gson reads under snake_case keys and that passes between
 * Android components as a Parcelable.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletBankBranchBean implements Parcelable {

    /*  bankBranchName	        string		银行支行名称
        bankBranchNo	        string		银行支行的id
        bankBranchId	        string		易宝银行支行Id */

    @SerializedName("bank_branch_no")
    String bankBranchNo;
    @SerializedName("bank_branch_name")
    String bankBranchName;
    @SerializedName("bank_branch_id")
    String bankBranchId;

    public String getBankBranchNo() {
        return bankBranchNo;
    }

    public void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public WalletBankBranchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order no, name, id. Since all three are strings, swapping
     * any two reads here or in the readers would silently exchange their values instead of
     * failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankBranchNo);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bankBranchId);
    }

    /**
     * Refills an existing instance with the same three reads, in the same order, as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.bankBranchNo = source.readString();
        this.bankBranchName = source.readString();
        this.bankBranchId = source.readString();
    }

    protected WalletBankBranchBean(Parcel in) {
        this.bankBranchNo = in.readString();
        this.bankBranchName = in.readString();
        this.bankBranchId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a branch and newArray to size arrays while
     * unparcelling.
     */
    public static final Parcelable.Creator<WalletBankBranchBean> CREATOR = new Parcelable.Creator<WalletBankBranchBean>() {
        @Override
        public WalletBankBranchBean createFromParcel(Parcel source) {
            return new WalletBankBranchBean(source);
        }

        @Override
        public WalletBankBranchBean[] newArray(int size) {
            return new WalletBankBranchBean[size];
        }
    };
}
