/*
 * Stand-in for play-services-location's LocationServices (the fused location provider lives in
 * Google Play services, which these machines lack). Gives the stand-in clients, which work over
 * Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
