/*
 * Holds one payment option parsed from JSON by Gson and presents it through IPayWayModel:
 * getPayType returns provider, getPayName returns name and getPayLogo returns iconUrl. The
 * selection flag is client-side state changed through setSelect. The Parcelable code carries only
 * the six values the constructor takes.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 支付方式类
 */
public class PayWayBean implements IPayWayModel ,Parcelable {

	/**
	 * Sets the six core values; recommendInfo, mobilePayRecommendInfo and isRecommend stay null or
	 * 0, and isSelect stays false.
	 */
	public PayWayBean(String remark, String iconUrl, String payUrl, String score, int provider, String name) {
		this.remark = remark;
		this.iconUrl = iconUrl;
		this.payUrl = payUrl;
		this.score = score;
		this.provider = provider;
		this.name = name;
	}

	@SerializedName("recommendInfo")
	private String recommendInfo;

	@SerializedName("mobilePayRecommendInfo")
	private String mobilePayRecommendInfo;

	@SerializedName("isRecommend")
	private int isRecommend;

	private boolean isSelect;

	public  void setSelect(boolean select) {
		isSelect = select;
	}

	/**充值描述*/
	@SerializedName("remark")
	private String remark;
	/**充值方式图标的地址*/
	@SerializedName("icon_url")
	private String iconUrl;
	/**获取充值页面的地址*/
	@SerializedName("pay_url")
	private String payUrl;
	/**分数*/
	@SerializedName("score")
	private String score;
	/**支付类型*/
	@SerializedName("provider")
	private int  provider;
	/** 名字*/
	@SerializedName("name")
	private String  name;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getScore() {
		return score;
	}

	public int getProvider() {
		return provider;
	}

	public String getName() {
		return name;
	}

	@Override
	public int getPayType() {
		return provider;
	}

	@Override
	public String getPayName() {
		return name;
	}

	@Override
	public String getPayLogo() {
		return iconUrl;
	}

	@Override
	public String getRecommendInfo() {
		return recommendInfo;
	}

	@Override
	public String getMobilePayRecommendInfo() {
		return mobilePayRecommendInfo;
	}

	/**
	 * The server's flag is an int, and only exactly 1 counts as recommended, so 0, 2 or an absent
	 * key (default 0) all give false.
	 */
	@Override
	public boolean isRecommend() {
		return isRecommend == 1;
	}

	@Override
	public boolean isSeclect() {
		return isSelect;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only the six constructor values are written; recommendInfo, mobilePayRecommendInfo,
	 * isRecommend and isSelect are not, so a copy rebuilt from a Parcel has them null, 0 or false.
	 * PayWayBean(Parcel) must read in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.remark);
		dest.writeString(this.iconUrl);
		dest.writeString(this.payUrl);
		dest.writeString(this.score);
		dest.writeInt(this.provider);
		dest.writeString(this.name);
	}

	protected PayWayBean(Parcel in) {
		this.remark = in.readString();
		this.iconUrl = in.readString();
		this.payUrl = in.readString();
		this.score = in.readString();
		this.provider = in.readInt();
		this.name = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR and uses it to rebuild PayWayBean from a
	 * Parcel.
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
}
