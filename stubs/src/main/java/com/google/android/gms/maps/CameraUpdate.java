/*
 * Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps needs Google Play services,
 * absent here). A camera move, made by CameraUpdateFactory and applied by the in-memory GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply() {
        return CameraPosition.fromLatLngZoom(target, zoom);
    }
}
