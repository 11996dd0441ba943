/*
 * Groups twelve ManualBean entries, and Gson binds each one to its own upper-case JSON key, such
 * as APP or USER_AGREEMENT, so a single response object carries all of them. Each field is filled
 * on its own: a key missing from the JSON leaves its field null, and each getter returns that null
 * unchanged. Callers must therefore check an entry before reading its NAME or URL. The setters
 * replace one reference each, and toString joins the entries' own toString output.
 */
package cn.com.jalmevan.model.manual;

import com.google.gson.annotations.SerializedName;

public class ManualWrapperBean {

    /**
     * These accessors sit apart from the earthAgreementSnacks field, but Gson binds fields by
     * annotation, so where a member is declared has no effect on parsing.
     */
    public ManualBean getEarthAgreementSnacks() {
        return earthAgreementSnacks;
    }

    public void setEarthAgreementSnacks(ManualBean earthAgreementSnacks) {
        this.earthAgreementSnacks = earthAgreementSnacks;
    }

    /**
     * The Java field names differ from the JSON keys, and only the SerializedName string decides
     * which key fills each field. Renaming a field leaves parsing unchanged, while editing an
     * annotation string changes which key is read.
     */
    @SerializedName("APP")
    private ManualBean app;//APP
    @SerializedName("CLOUD_AGREEMENT")
    private ManualBean cloudAgreement;//云动地球营销协议
    @SerializedName("EARTH_AGREEMENT")
    private ManualBean earthAgreement;//地球入驻协议
    @SerializedName("USER_AGREEMENT")
    private ManualBean userAgreeement;//用户协议
    @SerializedName("EARTH_CLOUD_EXPLAIN")
    private ManualBean earthCloudExplain;//星云点使用规则说明
    @SerializedName("DRAW_EXPLAIN")
    private ManualBean drawExplain;//抽奖使用规则
    @SerializedName("POINT_EXPLAIN")
    private ManualBean pointExplain;//积分使用规则
    @SerializedName("COUPON_EXPLAIN")
    private ManualBean couponExplain;//优惠券使用规则
    @SerializedName("SECKILL")
    private ManualBean seckill;//秒杀使用规则
    @SerializedName("TEMPLE_MANAGE")
    private ManualBean templeManage;//神庙管理者入驻协议
    @SerializedName("SNS_AGREEMENT")
    private ManualBean snsAgreement;//SNS餐庭入驻协议

    public ManualBean getApp() {
        return app;
    }

    /**
     * Its trailing comment matches the one on earthAgreement, but the two fields are bound to
     * different keys, EARTH_AGREEMENT_SNACKS and EARTH_AGREEMENT, and hold separate values.
     */
    @SerializedName("EARTH_AGREEMENT_SNACKS")
    private ManualBean earthAgreementSnacks;//地球入驻协议


    public void setApp(ManualBean app) {
        this.app = app;
    }

    public ManualBean getCloudAgreement() {
        return cloudAgreement;
    }

    public void setCloudAgreement(ManualBean cloudAgreement) {
        this.cloudAgreement = cloudAgreement;
    }

    public ManualBean getEarthAgreement() {
        return earthAgreement;
    }

    public void setEarthAgreement(ManualBean earthAgreement) {
        this.earthAgreement = earthAgreement;
    }

    public ManualBean getUserAgreeement() {
        return userAgreeement;
    }

    public void setUserAgreeement(ManualBean userAgreeement) {
        this.userAgreeement = userAgreeement;
    }

    public ManualBean getEarthCloudExplain() {
        return earthCloudExplain;
    }

    public void setEarthCloudExplain(ManualBean earthCloudExplain) {
        this.earthCloudExplain = earthCloudExplain;
    }

    public ManualBean getDrawExplain() {
        return drawExplain;
    }

    public void setDrawExplain(ManualBean drawExplain) {
        this.drawExplain = drawExplain;
    }

    public ManualBean getPointExplain() {
        return pointExplain;
    }

    public void setPointExplain(ManualBean pointExplain) {
        this.pointExplain = pointExplain;
    }

    public ManualBean getCouponExplain() {
        return couponExplain;
    }

    public void setCouponExplain(ManualBean couponExplain) {
        this.couponExplain = couponExplain;
    }

    public ManualBean getSeckill() {
        return seckill;
    }

    public void setSeckill(ManualBean seckill) {
        this.seckill = seckill;
    }

    public ManualBean getTempleManage() {
        return templeManage;
    }

    public void setTempleManage(ManualBean templeManage) {
        this.templeManage = templeManage;
    }

    public ManualBean getSnsAgreement() {
        return snsAgreement;
    }

    public void setSnsAgreement(ManualBean snsAgreement) {
        this.snsAgreement = snsAgreement;
    }


    /**
     * A null entry prints as the text null, because string concatenation does not call toString on
     * a null reference.
     */
    @Override
    public String toString() {
        return "ManualWrapperBean{" +
                "app=" + app +
                ", cloudAgreement=" + cloudAgreement +
                ", earthAgreement=" + earthAgreement +
                ", userAgreeement=" + userAgreeement +
                ", earthCloudExplain=" + earthCloudExplain +
                ", drawExplain=" + drawExplain +
                ", pointExplain=" + pointExplain +
                ", couponExplain=" + couponExplain +
                ", seckill=" + seckill +
                ", templeManage=" + templeManage +
                ", snsAgreement=" + snsAgreement +
                ", earthAgreementSnacks=" + earthAgreementSnacks +
                '}';
    }
}
