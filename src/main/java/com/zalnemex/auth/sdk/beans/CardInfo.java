package com.zalnemex.auth.sdk.beans;

/**
 * What the OCR step read off an ID card: its number, the holder's name and the dates it is valid
 * from and to.
 */
public class CardInfo {
    private String  cardCode;
    private String  userName;
    private String  effDate;
    private String  expDate;

    public CardInfo() {
    }

    public String getCardCode() {
        return this.cardCode;
    }

    public void setCardCode(String value) {
        this.cardCode = value;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getEffDate() {
        return this.effDate;
    }

    public void setEffDate(String value) {
        this.effDate = value;
    }

    public String getExpDate() {
        return this.expDate;
    }

    public void setExpDate(String value) {
        this.expDate = value;
    }
}
