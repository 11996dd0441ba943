/*
 * STAND-IN for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation). The served
 * SDK (TencentLocationSdk-openplatform 7.2.8) locates through a native library for a phone's CPU and
 * the phone's radios, which the JVM can't run: it is a device, and gets a stand-in (see
 * TencentLocationManager). A fix as the listener gets it.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_BAD_JSON = 2;
    int ERROR_WIFI = 4;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    double getDirection();

    String getCity();
}
