/*
 * Stand-in for the Google Maps SDK's Projection (play-services-maps needs Google Play services,
 * absent here). android-maps-utils' DefaultClusterRenderer asks it for the visible region. No map is
 * drawn, so the region is worked out from the camera and the map view's size the way the real map
 * lays out its tiles: Web Mercator, a world 256 dp wide at zoom 0, doubling at each zoom level. Like
 * the real one, it is a snapshot of the camera when GoogleMap.getProjection() was called.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        double worldSize = 256.0 * Math.pow(2.0, camera.zoom);
        double centreX = (camera.target.longitude + 180.0) / 360.0 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double centreY = (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;

        double west;
        double east;
        if (widthDp >= worldSize) {
            // The whole world fits across the view.
            west = -180.0;
            east = 180.0 - 1e-9;
        } else {
            west = longitudeAt(centreX - widthDp / 2.0, worldSize);
            east = longitudeAt(centreX + widthDp / 2.0, worldSize);
        }
        double north = latitudeAt(Math.max(0.0, centreY - heightDp / 2.0), worldSize);
        double south = latitudeAt(Math.min(worldSize, centreY + heightDp / 2.0), worldSize);

        // Only target and zoom are read, so the region is always a rectangle; under tilt the real
        // one is a trapezoid.
        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        visibleRegion = new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    private static double longitudeAt(double x, double worldSize) {
        return x / worldSize * 360.0 - 180.0;
    }

    private static double latitudeAt(double y, double worldSize) {
        return Math.toDegrees(2.0 * Math.atan(Math.exp(Math.PI * (1.0 - 2.0 * y / worldSize))) - Math.PI / 2.0);
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
