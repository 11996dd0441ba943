/*
 * STAND-IN for the Tencent map SDK's MyLocationStyle (see LatLng): how the own-location dot is
 * drawn; the stand-in draws it in one plain way, so it holds nothing.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle() {
    }
}
