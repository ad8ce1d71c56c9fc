/*
 * Stand-in for the Google Maps SDK's CameraPosition (play-services-maps needs Google Play services,
 * absent here). The camera the in-memory GoogleMap holds: android-maps-utils reads its zoom (and
 * target), the app reads its zoom. A new one is made on every camera move, as the real map does.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
