/*
 * STAND-IN for the Tencent map SDK's UiSettings (see TencentMap): the map's controls and gestures.
 * The stand-in draws no controls and has no tilt or rotation, so it only keeps what is set.
 */
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;
    private float logoScale = 1f;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /**
     * The scale is only kept: this stub draws no logo, whereas the SDK resizes its logo by it.
     */
    public void setLogoScale(float scale) {
        logoScale = scale;
    }
}
