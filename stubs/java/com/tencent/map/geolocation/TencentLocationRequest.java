/*
 * STAND-IN for the Tencent location SDK's TencentLocationRequest (see TencentLocationManager): how
 * often fixes are wanted; a single fresh fix takes no interval, so it is only kept.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
