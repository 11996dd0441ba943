/*
 * STAND-IN for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation). The
 * served SDK (TencentLocationSdk-openplatform 7.2.8) locates through a native library for a phone's
 * CPU and the phone's radios, which the JVM can't run: it is a device, so this stand-in finds no
 * position by itself. A test says where the device is with setDeviceLocation(...); a request for a
 * single fresh fix then answers it (ERROR_OK) on the request's looper, and a request made while no
 * position is known waits for the next one a test sets, until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TencentLocationManager {

    private static boolean userAgreePrivacy;
    private static TencentLocation deviceLocation;
    private static final List<Request> WAITING = new ArrayList<>();

    private static final class Request {
        final TencentLocationManager manager;
        final TencentLocationListener listener;
        final Handler handler;

        Request(TencentLocationManager manager, TencentLocationListener listener, Handler handler) {
            this.manager = manager;
            this.listener = listener;
            this.handler = handler;
        }
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final String city;

        Fix(double latitude, double longitude, float accuracy, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.city = city;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            return accuracy;
        }

        @Override
        public double getDirection() {
            return 0;
        }

        @Override
        public String getCity() {
            return city;
        }
    }

    public TencentLocationManager(Context context) {
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static boolean getUserAgreePrivacy() {
        return userAgreePrivacy;
    }

    /**
     * Tests only: where the device is, and its city. Requests that are waiting get this fix.
     */
    public static void setDeviceLocation(double latitude, double longitude, float accuracy, String city) {
        deviceLocation = new Fix(latitude, longitude, accuracy, city);
        List<Request> waiting;
        synchronized (WAITING) {
            waiting = new ArrayList<>(WAITING);
            WAITING.clear();
        }
        for (Request request : waiting) {
            deliver(request, deviceLocation);
        }
    }

    /** Tests only: the device's position is unknown again. */
    public static void clearDeviceLocation() {
        deviceLocation = null;
        synchronized (WAITING) {
            WAITING.clear();
        }
    }

    /** Answers 0: the request is taken. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Request waiting = new Request(this, listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
        TencentLocation known = deviceLocation;
        if (known != null) {
            deliver(waiting, known);
        } else {
            synchronized (WAITING) {
                WAITING.add(waiting);
            }
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (WAITING) {
            Iterator<Request> iterator = WAITING.iterator();
            while (iterator.hasNext()) {
                Request request = iterator.next();
                if (request.manager == this && (listener == null || request.listener == listener)) {
                    iterator.remove();
                }
            }
        }
    }

    private static void deliver(final Request request, final TencentLocation location) {
        request.handler.post(new Runnable() {
            @Override
            public void run() {
                request.listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        });
    }
}
