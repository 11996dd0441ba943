/*
 * Carries one shop goods item with its SKU list and attribute lists, and passes it between Android
 * components as a Parcelable. Attributes live in three lists: attributeTypeList is the full set,
 * setAttributeNoFeedingListAndFeedingList splits it into entries without and with an extra price,
 * and setAttributeTypeListFinish rebuilds the full list from the two parts, no-extra entries
 * first. Image lookup prefers thumbnail over imageUrl, and display state and the first SKU's price
 * are read or written through skuList. writeToParcel, readFromParcel and the Parcel constructor
 * must handle the same fields in the same order, or every later field is read from the wrong
 * position.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutShopGoodsBean implements Parcelable {
    //0:外卖 1:代购 2:批发
    private int cstType = 0;

    /**
     * gdCode : string 商品编码
     * gdName : string 名称
     * tagCode : 0 标签code
     * tagName : string 标签名称
     * name : string 规格商品名称
     * detail : string 规格商品简介
     * restrictionType : 0 限制据点类型：0 按次，1 按天
     * smallNumber : 0 起送份数
     * restrictionNum : 0 限制数量，0为不限制
     * shopCode : string 商铺code
     * packingFeeRule : 0 打包费规则： 1-按份收取、2-固定收取
     * packingFee : 0 打包费
     * packingSkuCode : 0 默认打包费商品sku码
     * giftStatus : 0 状态：0 -- 非赠品 1 -- 赠品
     * skuList : [{"code":"string","stock":0,"display":0,"costPrice":0,"salePrice":0,"realSalePrice":"string","restrictionNum":0,"restrictionType":0,"dayRestrictionNum":0,"giftStatus":0,"activities":[{"actTemplateType":0,"saleType":0,"saleValue":0,"restrictionNum":0,"giftStatus":0}],"attrList":[{"attrKey":"string","attrValue":"string"}],"orderItemAddList":[{"additionCode":"string","additionName":"string","stock":0,"display":0,"costPrice":0,"salePrice":0,"originalPrice":0}]}]
     */


    private String gdCode;
    private String gdName;

    private String imageUrl;
    private String thumbnail;

    /**
     * Returns whatever setAttributeNoFeedingList, the split method or a parcel last stored, which
     * may be null.
     */
    public List<GoodsAttributeTypeBean> getAttributeNoFeedingList() {
        return attributeNoFeedingList;
    }

    private Long tagCode;
    private String tagName;
    private Long categoryId;
    private String categoryName;
    private String name;
    private String detail;
    private int restrictionType;
    private int smallNumber;
    private int restrictionNum;//限购数量
    private String shopCode;
    private int packingFeeRule;
    private BigDecimal packingFee;
    private Long packingSkuCode;
    private int giftStatus;
    /**
     * Kept as text instead of BigDecimal and carried through the parcel unchanged.
     */
    private String purchasePrice;

    /**
     * Boxed, so an absent count stays null; writeValue and readValue keep that null across the
     * parcel.
     */
    private Integer additionNum;

    private List<GoodsSkuBean> skuList;

    /**
     * This full list is the input of the split and the output of the merge below, so each of those
     * two methods can overwrite the other's result.
     */
    private List<GoodsAttributeTypeBean> attributeTypeList;
    //无增费属性list
    private List<GoodsAttributeTypeBean> attributeNoFeedingList;
    //增费属性list
    private List<GoodsAttributeTypeBean> attributeFeedingList;

    /**
     * Merges the two partial lists back into attributeTypeList. For example, no-extra [A, B] and
     * extra [C] give [A, B, C]. The existing list object is reused, so any holder of a reference
     * to it sees the new contents, and a null partial list adds nothing.
     */
    public void setAttributeTypeListFinish() {
        if (attributeTypeList == null) {
            attributeTypeList = new ArrayList<>();
        }
        // Clearing first stops repeated calls from duplicating entries.
        attributeTypeList.clear();
        if (attributeNoFeedingList != null) {
            attributeTypeList.addAll(attributeNoFeedingList);
        }
        if (attributeFeedingList != null) {
            attributeTypeList.addAll(attributeFeedingList);
        }
    }

    public void setAttributeNoFeedingList(List<GoodsAttributeTypeBean> attributeNoFeedingList) {
        this.attributeNoFeedingList = attributeNoFeedingList;
    }

    /**
     * Splits attributeTypeList by getAddPrice(): entries that return 0 go to the no-extra list and
     * all others go to the extra list, each keeping its order. Fresh lists replace both fields, so
     * older references to them no longer follow changes. When attributeTypeList is null, nothing
     * changes and both old partial lists stay.
     */
    public void setAttributeNoFeedingListAndFeedingList() {
        List<GoodsAttributeTypeBean> attributeNoFeedingList = new ArrayList<>();
        List<GoodsAttributeTypeBean> attributeFeedingList = new ArrayList<>();
        if (this.attributeTypeList != null) {
            for (GoodsAttributeTypeBean goodsAttributeTypeBean : this.attributeTypeList) {
                // A null entry fails this test and goes into the extra-price list, so that list
                // can contain nulls.
                if (goodsAttributeTypeBean != null && goodsAttributeTypeBean.getAddPrice() == 0) {
                    attributeNoFeedingList.add(goodsAttributeTypeBean);
                } else {
                    attributeFeedingList.add(goodsAttributeTypeBean);
                }
            }
            this.attributeNoFeedingList = attributeNoFeedingList;
            this.attributeFeedingList = attributeFeedingList;
        }
    }

    public List<GoodsAttributeTypeBean> getAttributeFeedingList() {
        return attributeFeedingList;
    }

    public void setAttributeFeedingList(List<GoodsAttributeTypeBean> attributeFeedingList) {
        this.attributeFeedingList = attributeFeedingList;
    }


    /**
     * Returns thumbnail when NoNullUtils.isEmpty reports it non-empty, otherwise imageUrl, which
     * may itself be null.
     */
    public String getImageUrl() {

        if (!NoNullUtils.isEmpty(thumbnail)) {
            return thumbnail;
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Also writes thumbnail, so an earlier thumbnail is replaced and getImageUrl then returns
        // this value.
        this.thumbnail=imageUrl;
        this.imageUrl = imageUrl;
    }

    public Long getTagCode() {
        return tagCode;
    }

    public void setTagCode(Long tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Changes the sale price of the first SKU only. Nothing happens when NoNullUtils reports
     * skuList empty or its first entry is null. A non-empty string such as "9.90" is parsed with
     * new BigDecimal, which throws NumberFormatException for text like "abc". A string that
     * NoNullUtils.isEmpty accepts sets the price to null.
     */
    public void setFirstSkuSalePrice(String salePrice) {
        if (!NoNullUtils.isEmptyOrNull(getSkuList()) && getSkuList().get(0) != null) {
            GoodsSkuBean goodsSkuBean = getSkuList().get(0);
            if (!NoNullUtils.isEmpty(salePrice)) {
                goodsSkuBean.setSalePrice(new BigDecimal(salePrice));
            } else {
                goodsSkuBean.setSalePrice(null);
            }
        }
    }

    public int getRestrictionType() {
        return restrictionType;
    }

    public void setRestrictionType(int restrictionType) {
        this.restrictionType = restrictionType;
    }

    public int getSmallNumber() {
        return smallNumber;
    }

    public void setSmallNumber(int smallNumber) {
        this.smallNumber = smallNumber;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getPackingFeeRule() {
        return packingFeeRule;
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.packingFeeRule = packingFeeRule;
    }

    public BigDecimal getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(BigDecimal packingFee) {
        this.packingFee = packingFee;
    }

    public Long getPackingSkuCode() {
        return packingSkuCode;
    }

    public void setPackingSkuCode(Long packingSkuCode) {
        this.packingSkuCode = packingSkuCode;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public TakeoutShopGoodsBean() {
    }

    public List<GoodsAttributeTypeBean> getAttributeTypeList() {
        return attributeTypeList;
    }

    public void setAttributeTypeList(List<GoodsAttributeTypeBean> attributeTypeList) {
        this.attributeTypeList = attributeTypeList;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public List<GoodsSkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<GoodsSkuBean> skuList) {
        this.skuList = skuList;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Integer getAdditionNum() {
        return additionNum;
    }

    public void setAdditionNum(Integer additionNum) {
        this.additionNum = additionNum;
    }

    //当sku中有一个上架则按上架显示
    public boolean getDisplay() {
        // Returns at the first SKU whose getDisplay() is 1. Null entries are skipped, and a null
        // or empty skuList falls through to false.
        if (!NoNullUtils.isEmptyOrNull(skuList)) {
            for (int i = 0; i < skuList.size(); i++) {
                GoodsSkuBean goodsSkuBean = skuList.get(i);
                if (goodsSkuBean != null && goodsSkuBean.getDisplay() == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the parcel layout, and readFromParcel and the Parcel
     * constructor read in exactly this order. A new field must be added at the same position in
     * all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gdCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.thumbnail);
        dest.writeString(this.gdName);
        // Boxed Long and Integer fields go through writeValue so that null survives the round
        // trip; the primitive ints use writeInt.
        dest.writeValue(this.tagCode);
        dest.writeString(this.tagName);
        dest.writeValue(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.name);
        dest.writeString(this.detail);
        dest.writeInt(this.restrictionType);
        dest.writeInt(this.smallNumber);
        dest.writeInt(this.restrictionNum);
        dest.writeString(this.shopCode);
        dest.writeInt(this.packingFeeRule);
        // BigDecimal is Serializable but not Parcelable, so it is written with writeSerializable
        // and read back, or as null, by readSerializable.
        dest.writeSerializable(this.packingFee);
        dest.writeValue(this.packingSkuCode);
        dest.writeInt(this.giftStatus);
        dest.writeString(this.purchasePrice);
        dest.writeValue(this.additionNum);
        dest.writeInt(this.cstType);
        // writeTypedList stores each element through its own writeToParcel. The reader rebuilds
        // them with the matching CREATOR: GoodsSkuBean.CREATOR for this list and
        // GoodsAttributeTypeBean.CREATOR for the three attribute lists.
        dest.writeTypedList(this.skuList);
        dest.writeTypedList(this.attributeTypeList);
        dest.writeTypedList(this.attributeNoFeedingList);
        dest.writeTypedList(this.attributeFeedingList);
    }

    /**
     * Refills an existing instance with the same reads as the Parcel constructor, field for field;
     * both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.gdCode = source.readString();
        this.imageUrl = source.readString();
        this.thumbnail = source.readString();
        this.gdName = source.readString();
        this.tagCode = (Long) source.readValue(Long.class.getClassLoader());
        this.tagName = source.readString();
        this.categoryId = (Long) source.readValue(Long.class.getClassLoader());
        this.categoryName = source.readString();
        this.name = source.readString();
        this.detail = source.readString();
        this.restrictionType = source.readInt();
        this.smallNumber = source.readInt();
        this.restrictionNum = source.readInt();
        this.shopCode = source.readString();
        this.packingFeeRule = source.readInt();
        this.packingFee = (BigDecimal) source.readSerializable();
        this.packingSkuCode = (Long) source.readValue(Long.class.getClassLoader());
        this.giftStatus = source.readInt();
        this.purchasePrice = source.readString();
        this.additionNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.cstType = source.readInt();
        // createTypedArrayList returns a new ArrayList, or null when a null list was written.
        this.skuList = source.createTypedArrayList(GoodsSkuBean.CREATOR);
        this.attributeTypeList = source.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
        this.attributeNoFeedingList = source.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
        this.attributeFeedingList = source.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
    }

    /**
     * Called by CREATOR; reads the same sequence as readFromParcel.
     */
    protected TakeoutShopGoodsBean(Parcel in) {
        this.gdCode = in.readString();
        this.imageUrl = in.readString();
        this.thumbnail = in.readString();
        this.gdName = in.readString();
        this.tagCode = (Long) in.readValue(Long.class.getClassLoader());
        this.tagName = in.readString();
        this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.categoryName = in.readString();
        this.name = in.readString();
        this.detail = in.readString();
        this.restrictionType = in.readInt();
        this.smallNumber = in.readInt();
        this.restrictionNum = in.readInt();
        this.shopCode = in.readString();
        this.packingFeeRule = in.readInt();
        this.packingFee = (BigDecimal) in.readSerializable();
        this.packingSkuCode = (Long) in.readValue(Long.class.getClassLoader());
        this.giftStatus = in.readInt();
        this.purchasePrice = in.readString();
        this.additionNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cstType = in.readInt();
        this.skuList = in.createTypedArrayList(GoodsSkuBean.CREATOR);
        this.attributeTypeList = in.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
        this.attributeNoFeedingList = in.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
        this.attributeFeedingList = in.createTypedArrayList(GoodsAttributeTypeBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays of items while
     * unparcelling.
     */
    public static final Creator<TakeoutShopGoodsBean> CREATOR = new Creator<TakeoutShopGoodsBean>() {
        @Override
        public TakeoutShopGoodsBean createFromParcel(Parcel source) {
            return new TakeoutShopGoodsBean(source);
        }

        @Override
        public TakeoutShopGoodsBean[] newArray(int size) {
            return new TakeoutShopGoodsBean[size];
        }
    };

}
