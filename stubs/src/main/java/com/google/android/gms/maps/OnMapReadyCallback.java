/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps needs Google Play
 * services, absent here). SupportMapFragment.getMapAsync hands the in-memory GoogleMap to it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
