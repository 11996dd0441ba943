/*
 * Holds one user review: who wrote it and when, a score, the text, any pictures, the liked and
 * disliked goods, and the shop's reply. The fields are filled independently, and nothing here
 * keeps the flag fields consistent with the content they describe.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 用户评价
 */
public class EvaluationBean {
    /**
     * A long id, so it holds values beyond the int range without overflow.
     */
    private long id;
    private String userName;
    private String userPhotoUrl;
    private String date;
    /**
     * An int that defaults to 0 when the key is missing.
     */
    private int qualityScore;//评分
    private String comment;
    /**
     * The flag and picsList arrive separately; picsList may still be null or empty, so check it
     * before indexing.
     */
    private int isHavePic;//1有图
    private List<String> picsList;
    /**
     * A single String rather than a list, however many goods it names.
     */
    private String goodGoods;//点赞的商品
    private String badGoods;//踩的商品
    /**
     * The flag and replyComment are independent; replyComment may be null or empty whatever this
     * flag holds.
     */
    private int isReply;//0未回复
    private String replyComment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(int qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsHavePic() {
        return isHavePic;
    }

    public void setIsHavePic(int isHavePic) {
        this.isHavePic = isHavePic;
    }

    public List<String> getPicsList() {
        return picsList;
    }

    public void setPicsList(List<String> picsList) {
        this.picsList = picsList;
    }

    public String getGoodGoods() {
        return goodGoods;
    }

    public void setGoodGoods(String goodGoods) {
        this.goodGoods = goodGoods;
    }

    public String getBadGoods() {
        return badGoods;
    }

    public void setBadGoods(String badGoods) {
        this.badGoods = badGoods;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }
}
