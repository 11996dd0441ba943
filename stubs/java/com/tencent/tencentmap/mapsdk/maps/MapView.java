/*
 * STAND-IN for the Tencent map SDK's MapView (see TencentMap for why the map is a stand-in). A plain
 * view that draws no tiles: a flat ground with the polygons, polylines, markers and the own-location
 * dot the map keeps, at the map's camera. Its touches are the map's gestures: a tap reaches
 * onSingleTap and the OnMapClickListener with the point under it; a press on a draggable marker held
 * past the long-press time and then moved drags it (OnMarkerDragListener); any other move pans the
 * map and ends in onMapStable. The lifecycle calls are taken; onDestroy stops the location source.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.List;

public class MapView extends FrameLayout {

    private final TencentMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private long downTime;
    private boolean moved;
    private Marker pressedMarker;
    private boolean draggingMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new TencentMap(this);
        setWillNotDraw(false);
        setClickable(true);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float density = getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                downTime = event.getDownTime();
                moved = false;
                draggingMarker = false;
                pressedMarker = map.draggableMarkerAt(x, y, 24 * density);
                for (TencentMapGestureListener listener : map.gestureListeners()) {
                    listener.onDown(x, y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                if (!moved && pressedMarker != null
                        && event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                    draggingMarker = true;
                    map.dragStart(pressedMarker);
                }
                moved = true;
                if (draggingMarker) {
                    map.drag(pressedMarker, x, y);
                } else {
                    map.panBy(x - lastX, y - lastY);
                    for (TencentMapGestureListener listener : map.gestureListeners()) {
                        listener.onScroll(lastX - x, lastY - y);
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                for (TencentMapGestureListener listener : map.gestureListeners()) {
                    listener.onUp(x, y);
                }
                if (draggingMarker) {
                    map.dragEnd(pressedMarker);
                } else if (moved) {
                    map.cameraMoved();
                } else if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                    for (TencentMapGestureListener listener : map.gestureListeners()) {
                        listener.onLongPress(x, y);
                    }
                } else {
                    map.tap(x, y);
                }
                pressedMarker = null;
                draggingMarker = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (draggingMarker) {
                    map.dragEnd(pressedMarker);
                } else if (moved) {
                    map.cameraMoved();
                }
                pressedMarker = null;
                draggingMarker = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE4));
        float density = getResources().getDisplayMetrics().density;
        for (Polygon polygon : map.getPolygons()) {
            Path path = path(polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : map.getPolylines()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(polyline.getPoints(), false), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.getMarkers()) {
            double[] xy = map.toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, (float) xy[0] - icon.getWidth() * marker.getAnchorU(),
                        (float) xy[1] - icon.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(Color.rgb(0xFF, 0x4A, 0x61));
                canvas.drawCircle((float) xy[0], (float) xy[1], 6 * density, paint);
            }
        }
        Location location = map.getMyLocation();
        if (location != null) {
            double[] xy = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
            paint.setColor(Color.rgb(0x2D, 0x7C, 0xF6));
            canvas.drawCircle((float) xy[0], (float) xy[1], 7 * density, paint);
        }
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            double[] xy = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo((float) xy[0], (float) xy[1]);
            } else {
                path.lineTo((float) xy[0], (float) xy[1]);
            }
        }
        if (close && points.size() > 2) {
            path.close();
        }
        return path;
    }
}
