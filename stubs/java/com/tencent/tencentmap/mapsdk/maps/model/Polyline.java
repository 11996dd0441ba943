/*
 * STAND-IN for the Tencent map SDK's Polyline (see LatLng): an open line on the map, kept until
 * remove().
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final TencentMap map;
    private final PolylineOptions options;

    public Polyline(TencentMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
