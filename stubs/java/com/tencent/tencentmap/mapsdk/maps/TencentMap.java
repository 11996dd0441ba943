/*
 * STAND-IN for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps). The served SDK
 * (tencent-map-vector-sdk 4.3.9.9) renders through a native engine and a packed module that it loads
 * at run time, neither of which the JVM can run, and it lacks TencentMapInitializer and
 * TencentMapUtils that the app calls: so the map is a stand-in, as a device is. Only what the app
 * calls, plus what a test reads.
 *
 * It keeps the camera (target and zoom, Web Mercator over 256-pixel tiles per dp, as the SDK's
 * projection), the markers, polygons and polylines the code adds until they are removed, the
 * listeners, and the own-location dot a LocationSource reports. Its MapView hands taps, drags and
 * marker drags to the listeners, and every camera move ends in one onMapStable, posted on the main
 * thread. getMarkers(), getPolygons() and getPolylines() tell a test what is on the map;
 * getProjection() turns points into view pixels and back, so that a test can tap where a point is.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);

    // the SDK opens on the centre of Beijing
    private LatLng target = new LatLng(39.908823, 116.39747);
    private float zoom = 10f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private OnMapClickListener mapClickListener;
    private OnMarkerDragListener markerDragListener;
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean locationActive;
    private Location myLocation;
    private boolean stablePending;
    private boolean destroyed;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        invalidate();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    /** The overlays on the map now, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polygons.remove(overlay);
        polylines.remove(overlay);
        invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        cameraMoved();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * The style is dropped here, so the own-location dot looks the same whatever is passed,
     * whereas the SDK draws the dot as the style asks.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    /** Where the own-location dot comes from while setMyLocationEnabled(true). */
    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void updateLocationSource() {
        boolean wanted = myLocationEnabled && locationSource != null && !destroyed;
        if (wanted && !locationActive) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (locationActive) {
                        myLocation = location;
                        invalidate();
                    }
                }
            });
        } else if (!wanted && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    // --- camera and projection (Web Mercator) ---

    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    double[] toScreen(LatLng point) {
        double size = worldSize();
        double x = (mercatorX(point.longitude) - mercatorX(target.longitude)) * size + view.getWidth() / 2.0;
        double y = (mercatorY(point.latitude) - mercatorY(target.latitude)) * size + view.getHeight() / 2.0;
        return new double[]{x, y};
    }

    LatLng fromScreen(double x, double y) {
        double size = worldSize();
        double mx = mercatorX(target.longitude) + (x - view.getWidth() / 2.0) / size;
        double my = mercatorY(target.latitude) + (y - view.getHeight() / 2.0) / size;
        return new LatLng(latitudeOf(my), mx * 360 - 180);
    }

    private void fitBounds(LatLngBounds bounds, int padding) {
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        target = new LatLng(latitudeOf((north + south) / 2), (west + east) / 2 * 360 - 180);
        double width = view.getWidth() - 2.0 * padding;
        double height = view.getHeight() - 2.0 * padding;
        if (width <= 0 || height <= 0) {
            return;
        }
        double base = 256 * view.getResources().getDisplayMetrics().density;
        double spanX = Math.max(east - west, 1e-12) * base;
        double spanY = Math.max(south - north, 1e-12) * base;
        zoom = clampZoom((float) (Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** A pan by the view: the point under the finger follows it. */
    void panBy(float dx, float dy) {
        target = fromScreen(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy);
        view.invalidate();
    }

    void cameraMoved() {
        view.invalidate();
        if (stablePending || destroyed) {
            return;
        }
        stablePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                stablePending = false;
                if (destroyed) {
                    return;
                }
                for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
                    listener.onMapStable();
                }
            }
        });
    }

    // --- what the MapView sees ---

    List<TencentMapGestureListener> gestureListeners() {
        return new ArrayList<>(gestureListeners);
    }

    void tap(float x, float y) {
        for (TencentMapGestureListener listener : gestureListeners()) {
            listener.onSingleTap(x, y);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** The draggable marker nearest to (x, y) within the given radius, or null. */
    Marker draggableMarkerAt(float x, float y, float radius) {
        Marker found = null;
        double best = radius;
        for (Marker marker : markers) {
            if (!marker.isDraggable()) {
                continue;
            }
            double[] point = toScreen(marker.getPosition());
            double distance = Math.hypot(point[0] - x, point[1] - y);
            if (distance <= best) {
                best = distance;
                found = marker;
            }
        }
        return found;
    }

    void dragStart(Marker marker) {
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
    }

    void drag(Marker marker, float x, float y) {
        marker.setPosition(fromScreen(x, y));
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
        }
    }

    void dragEnd(Marker marker) {
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    void destroy() {
        destroyed = true;
        updateLocationSource();
    }
}
