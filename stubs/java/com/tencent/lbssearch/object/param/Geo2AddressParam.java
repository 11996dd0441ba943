/*
 * STAND-IN for the Tencent search SDK's Geo2AddressParam (see TencentSearch): the point to find the
 * address of, and how far around it to look for places.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    public static class PoiOptions {
        private int radius = 1000;
        private int policy = 1;

        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public int getRadius() {
            return radius;
        }
    }

    private final LatLng location;
    private boolean getPoi;
    private PoiOptions poiOptions = new PoiOptions();

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions poiOptions) {
        this.poiOptions = poiOptions;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public PoiOptions getPoiOptions() {
        return poiOptions;
    }
}
