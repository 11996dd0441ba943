/*
 * STAND-IN for the Tencent map SDK's TencentMapUtils (see TencentMap): geometry on points, done for
 * real. calculateArea is the area in square metres of the polygon through the points (closed back to
 * the first), on a sphere of the WGS84 equatorial radius: the spherical excess summed edge by edge.
 */
package com.tencent.tencentmap.mapsdk.maps.utils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public final class TencentMapUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    private TencentMapUtils() {
    }

    public static double calculateArea(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        double total = 0;
        LatLng previous = points.get(points.size() - 1);
        double prevTan = Math.tan((Math.PI / 2 - Math.toRadians(previous.latitude)) / 2);
        double prevLng = Math.toRadians(previous.longitude);
        for (LatLng point : points) {
            double tan = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2);
            double lng = Math.toRadians(point.longitude);
            total += polarTriangleArea(tan, lng, prevTan, prevLng);
            prevTan = tan;
            prevLng = lng;
        }
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS);
    }

    /** Signed area of the triangle between the pole and the edge, from tan of half the co-latitudes. */
    private static double polarTriangleArea(double tan1, double lng1, double tan2, double lng2) {
        double deltaLng = lng1 - lng2;
        double t = tan1 * tan2;
        return 2 * Math.atan2(t * Math.sin(deltaLng), 1 + t * Math.cos(deltaLng));
    }
}
