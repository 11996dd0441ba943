/*
 * STAND-IN for the Tencent search SDK's Geo2AddressResultObject (see TencentSearch): the address
 * found for a point.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressResultObject extends BaseObject {

    public static class ReverseAddressResult {
        public LatLng location;
        public String address;
    }

    public ReverseAddressResult result;
}
