/*
 * STAND-IN for the Tencent map SDK's Polygon (see LatLng): a closed area on the map, kept until
 * remove().
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final TencentMap map;
    private final PolygonOptions options;

    public Polygon(TencentMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getFillColor() {
        return options.fillColor;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public float getStrokeWidth() {
        return options.strokeWidth;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
