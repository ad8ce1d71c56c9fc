/*
 * Sets up the shared Remote Config instance at construction, with developer mode off and defaults
 * from XML, then fetches and activates remote values on demand through init. The callback gets the
 * instance whether the fetch succeeds or fails, and at once when no activity was given, so callers
 * read defaults or fetched values the same way. The companion constants are key names for taxi
 * stop and recommendation data.
 */
package com.calvovan.parkingandbici.firebase

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calvovan.parkingandbici.R

open class FirebaseConfigManager(val activity: Activity?) {

    interface RemoteConfigCallback {
        fun onResult(remoteConfig: FirebaseRemoteConfig)
    }

    // Get Remote Config instance
    var remoteConfig: FirebaseRemoteConfig
        private set
    private val CACHE_EXPIRATION_TIME: Long = 3600                  // 1 hour in seconds.
    private var CACHE_EXPIRATION_DEV_TIME: Long = 0                 // No cache in developer mode.

    companion object {
        const val TAXIS_STOPS = "taxis"

        const val TAXI_ID = "id"
        const val TAXI_PLACES = "places"
        const val TAXI_LATITUDE = "latitude"
        const val TAXI_LONGITUDE = "longitude"
        const val TAXI_NUMBER = "number"
        const val TAXI_INFO = "info"
        const val TAXI_ADDRESS = "address"
        const val TAXI_DISTRICT = "district"
        const val TAXI_TYPE = "type"

        const val RECOMMENDED = "recomendaciones"

        const val REC_ID = "id"
        const val REC_NAME = "name"
        const val REC_PHOTO = "photo"
        const val REC_TYPE = "type"
        const val REC_LATITUDE = "latitude"
        const val REC_LONGITUDE = "longitude"
        const val REC_DISTANCE = "distance"
        const val REC_DESCRIPTION = "description"
        const val REC_LINK = "link"
        const val REC_EMAIL = "email"
    }

    init {

        // Set Remote Config SDK settings and default values
        val builder = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()

        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettings(builder)
        remoteConfig.setDefaults(R.xml.remote_config_defaults)      // Default xml

    }

    fun init(remoteConfigCallback : RemoteConfigCallback) {
        // Fetch remote config data
        val configSettings =  remoteConfig.info.configSettings
        // Developer mode is off, as set in the init block, so this picks the one-hour cache, and
        // values fetched less than an hour ago can be reused.
        val cacheExpiration = if ( configSettings.isDeveloperModeEnabled )
            CACHE_EXPIRATION_DEV_TIME else CACHE_EXPIRATION_TIME
        // Binding the listener to the activity scopes it to that activity's lifecycle; a null
        // activity skips the fetch and leaves fetchTask null.
        val fetchTask = activity?.let {
            remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(it) { task ->
                    if (task.isSuccessful) {
                        // Only a successful fetch is activated; on failure the callback still runs
                        // with the values already active or the defaults.
                        remoteConfig.activateFetched()
                    }
                    remoteConfigCallback.onResult(remoteConfig)
                }
        }
        if (fetchTask == null) {
            remoteConfigCallback.onResult(remoteConfig)
        }

    }
}
