/*
 * Stand-in for play-services-location's LocationCallback (the fused location provider lives in
 * Google Play services, absent here). Subclassed by the app; the stand-in
 * FusedLocationProviderClient calls onLocationResult with each fix.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    /**
     * Unlike the real class, there is no onLocationAvailability callback here.
     */
    public void onLocationResult(LocationResult result) {
    }
}
