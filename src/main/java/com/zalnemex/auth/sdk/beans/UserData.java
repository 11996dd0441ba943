/*
 * Serializable record of a face capture, ID card images and identity strings, which it turns into
 * JSON in two ways. toJsonData builds the main payload from the identity fields, face picture,
 * face rectangle and stream data. toJsonExtra carries only the face picture and the two card
 * images. Both methods write null fields as empty strings and return an empty string if building
 * the JSON fails.
 */
package com.zalnemex.auth.sdk.beans;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData implements Serializable {
    private static final String TAG = "UserData";
    /**
     * The fixed version id keeps serialized copies readable as long as the fields stay compatible.
     */
    private static final long   serialVersionUID = 1L;
    private String				pictFace;
    private String				rectFace;
    private String				cardFront;
    private String				cardBack;
    private String				userName;
    private String				userCard;
    private String				dateBegin;
    private String				dateEndin;
    private String				idyzData;
    private String				rzmData;
    /**
     * Kept only for the accessors and for serialization; neither JSON method writes it.
     */
    private String              randomData;
    private String				streamData;
    /**
     * Follows the same rule as BaseJsonData.putJson, which this class does not extend: a null
     * value becomes "", so the key is still present.
     */
    private void				putJson(JSONObject json, String name, String value) throws JSONException {
        if( null == value)
            json.put(name, "");
        else
            json.put(name, value);
    }

    public String				toJsonData() {
        JSONObject		json;

        json = new JSONObject();
        try {
            putJson( json, "pictFace", pictFace);
            putJson( json, "rectFace", rectFace);
            // The card images always go out as empty strings here, whatever cardFront and cardBack
            // hold; their values are sent only by toJsonExtra.
            putJson( json, "cardFront", "");
            putJson( json, "cardBack",  "");
            putJson( json, "userName", userName);
            putJson( json, "userCard", userCard);
            putJson( json, "dateBegin", dateBegin);
            putJson( json, "dateEndin",	dateEndin);
            putJson( json, "idyzData",	idyzData);
            putJson( json, "rzmData",	rzmData);
            putJson( json, "streamData", streamData);
            return json.toString();
        } catch (JSONException e) {
            Log.e( TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Builds a second, smaller object holding just pictFace, cardFront and cardBack; a null
     * cardFront, for example, comes out as "cardFront":"". Any exception is caught, not only
     * JSONException.
     */
    public String				toJsonExtra() {
        JSONObject		json = new JSONObject();

        try {
            putJson( json, "pictFace", pictFace);
            putJson( json, "cardFront", cardFront);
            putJson( json, "cardBack", cardBack);
            return json.toString();
        } catch (Exception e) {
            Log.e( TAG, e.getMessage());
            return "";
        }
    }


    public String getPictFace() {
        return pictFace;
    }

    public void setPictFace(String pictFace) {
        this.pictFace = pictFace;
    }

    public String getRectFace() {
        return rectFace;
    }

    public void setRectFace(String rectFace) {
        this.rectFace = rectFace;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEndin() {
        return dateEndin;
    }

    public void setDateEndin(String dateEndin) {
        this.dateEndin = dateEndin;
    }

    public String getIdyzData() {
        return idyzData;
    }

    public void setIdyzData(String idyzData) {
        this.idyzData = idyzData;
    }

    public String getRzmData() {
        return rzmData;
    }

    public void setRzmData(String rzmData) {
        this.rzmData = rzmData;
    }

    public String getRandomData() {
        return this.randomData;
    }

    public void setRandomData(String value) {
        this.randomData = value;
    }

    public String getStreamData() {
        return this.streamData;
    }

    public void setStreamData(String streamData) {
        this.streamData = streamData;
    }
}
