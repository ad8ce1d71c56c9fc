/*
 * Wraps the fused location provider in a LiveData: onActive starts updates through one shared
 * locationCallback, the callback turns each result into a LocationModel value, and onInactive
 * stops them with that same callback object.
 */
package com.calvovan.parkingandbici.location

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The user's position from the fused location provider, as a LocationModel. Updates are requested
 * only while the LiveData is observed; the caller holds the location permission.
 */
class LocationLiveData(context: Context) : LiveData<LocationModel>() {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            // Only the batch's lastLocation is kept; longitude is passed before latitude.
            value = LocationModel(location.longitude, location.latitude)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        super.onActive()
        val locationRequest = LocationRequest()
        // Updates are wanted every minute, but ones other apps trigger are accepted as often as
        // every 40 seconds.
        locationRequest.interval = 60000L
        locationRequest.fastestInterval = 40000L
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    override fun onInactive() {
        super.onInactive()
        // The callback must be the registered instance, or the updates keep running.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
