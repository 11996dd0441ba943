/*
 * STAND-IN for the Tencent map SDK's CameraPosition (see LatLng): where the map looks, as
 * TencentMap.getCameraPosition() answers it.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
