/*
 * STAND-IN for the Tencent map SDK's Marker (see LatLng): a point on the map that the map keeps
 * until remove(). A draggable one moves when it is dragged on the MapView.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker {

    private final TencentMap map;
    private final MarkerOptions options;
    private LatLng position;

    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
