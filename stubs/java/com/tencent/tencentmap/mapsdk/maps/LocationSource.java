/*
 * STAND-IN for the Tencent map SDK's LocationSource (see TencentMap): what feeds the own-location
 * dot. The map activates the source set by setLocationSource while setMyLocationEnabled(true), and
 * deactivates it when that is turned off or the map is destroyed.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
