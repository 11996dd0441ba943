/*
 * STAND-IN for the Tencent map SDK's LatLngBounds (see LatLng): the box between two corners, which
 * CameraUpdateFactory.newLatLngBounds frames.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }
}
