/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps needs Google Play
 * services, absent here). The app centres and zooms the camera with newLatLngZoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
