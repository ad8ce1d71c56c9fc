/*
 * Stand-in for play-services-location's LocationSettingsResponse (the fused location provider lives
 * in Google Play services, absent here). What a successful settings check gives.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
