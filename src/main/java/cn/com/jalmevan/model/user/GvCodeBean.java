/*
 * Gson binding for a response that carries an image string and a valid_time integer; if valid_time
 * is absent, it stays at 0.
 */
package cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

public class GvCodeBean {
    @SerializedName("image")
    private String image;
    @SerializedName("valid_time")
    private int validTime;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
