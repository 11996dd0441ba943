/*
 * Holds one entry with a name and a URL, which Gson fills from the JSON keys NAME and URL;
 * toString prints both fields and shows null for any key that was absent.
 */
package cn.com.jalmevan.model.manual;

import com.google.gson.annotations.SerializedName;

public class ManualBean {

    @SerializedName("NAME")
    private String NAME;

    @Override
    public String toString() {
        return "ManualBean{" +
                "NAME='" + NAME + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @SerializedName("URL")
    private String URL;

    public String getNAME() {
        return NAME;
    }

    public String getURL() {

        return URL;
    }

}
