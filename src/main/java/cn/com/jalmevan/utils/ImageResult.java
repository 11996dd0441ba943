/*
 * Gson fills url from the field of the same name in the upload answer; toListString flattens a
 * list of results into their addresses.
 */
package cn.com.jalmevan.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One uploaded picture as the upload address answers it: its address on the server.
 */
public class ImageResult {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * The addresses of the results, in order; an empty list for null.
     */
    public static List<String> toListString(List<ImageResult> results) {
        List<String> list = new ArrayList<>();
        if (results != null) {
            for (ImageResult result : results) {
                // Null entries are skipped, but a result with a null url still adds a null to the
                // list.
                if (result != null) {
                    list.add(result.getUrl());
                }
            }
        }
        return list;
    }
}
