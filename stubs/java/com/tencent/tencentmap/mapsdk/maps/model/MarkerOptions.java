/*
 * STAND-IN for the Tencent map SDK's MarkerOptions (see LatLng): what TencentMap.addMarker puts on
 * the map.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {

    LatLng position;
    boolean draggable;
    BitmapDescriptor icon;
    boolean flat;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
