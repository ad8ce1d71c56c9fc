/*
 * Holds one LocationLiveData built from the application, kept in a ViewModel so it survives
 * activity recreation.
 */
package com.calvovan.parkingandbici.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    val locationData: LocationLiveData = LocationLiveData(application)
}
