/*
 * Stand-in for play-services-location's SettingsClient (the fused location provider lives in Google
 * Play services, which these machines lack). The settings check succeeds when Android's GPS provider
 * is enabled; otherwise it fails with an ApiException of status SETTINGS_CHANGE_UNAVAILABLE (no
 * resolution dialog can be offered without Google Play services). The task is the real
 * play-services-tasks one.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {

    /** LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE of the real library. */
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        // Unlike the real client, which checks what the requests need, the request is ignored
        // here.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            source.setResult(new LocationSettingsResponse());
        } else {
            source.setException(new ApiException(
                    new Status(SETTINGS_CHANGE_UNAVAILABLE, "The GPS location provider is disabled")));
        }
        return source.getTask();
    }
}
