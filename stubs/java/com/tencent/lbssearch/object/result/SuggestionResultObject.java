/*
 * STAND-IN for the Tencent search SDK's SuggestionResultObject (see TencentSearch): the places whose
 * name or address holds the typed text.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SuggestionResultObject extends BaseObject {

    public static class SuggestionData {
        public String title;
        public String address;
        public String city;
        public LatLng latLng;

        @Override
        public String toString() {
            return title + " (" + address + ")";
        }
    }

    public int count;
    public List<SuggestionData> data;

    @Override
    public String toString() {
        return "SuggestionResultObject{count=" + count + ", data=" + data + "}";
    }
}
