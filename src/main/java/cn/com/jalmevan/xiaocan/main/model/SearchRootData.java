/*
 * Wraps a list of takeout shop goods as a Parcelable. writeToParcel writes the list with
 * writeTypedList. The Parcel constructor, readFromParcel and CREATOR all rebuild it through
 * TakeoutShopGoodsBean.CREATOR, so the write and read sides must stay in step.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchRootData implements Parcelable {
    private ArrayList<TakeoutShopGoodsBean> goodsList;

    public SearchRootData(ArrayList<TakeoutShopGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object.
     */
    public List<TakeoutShopGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<TakeoutShopGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null.
        dest.writeTypedList(this.goodsList);
    }

    public void readFromParcel(Parcel source) {
        this.goodsList = source.createTypedArrayList(TakeoutShopGoodsBean.CREATOR);
    }

    protected SearchRootData(Parcel in) {
        this.goodsList = in.createTypedArrayList(TakeoutShopGoodsBean.CREATOR);
    }

    public static final Parcelable.Creator<SearchRootData> CREATOR = new Parcelable
            .Creator<SearchRootData>() {
        @Override
        public SearchRootData createFromParcel(Parcel source) {
            return new SearchRootData(source);
        }

        @Override
        public SearchRootData[] newArray(int size) {
            return new SearchRootData[size];
        }
    };
}
