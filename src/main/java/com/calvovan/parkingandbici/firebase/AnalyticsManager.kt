/*
 * Wraps one FirebaseAnalytics instance obtained from the given context and logs events whose
 * bundles are built from the key constants below. Two methods log under the standard
 * select-content event, one with Firebase's item parameters and one with custom category, action
 * and label keys. Track events go under a custom event name, with the coordinates stored both as
 * doubles and as one combined string.
 */
package com.calvovan.parkingandbici.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager(context: Context) {

    val CATEGORY: String = "category"
    val ACTION: String = "action"
    val LABEL: String = "label"
    val LAT: String = "latitude"
    val LNG: String = "longitude"
    val LOCATION: String = "location"
    val TRACK_EVENT: String = "track_event"

    // Obtain the FirebaseAnalytics instance.
    var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        private set

    fun sendEventSelectContent(id: String, name: String, type: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Logs under the same select-content event name as sendEventSelectContent, so the two differ
     * only in their bundle keys.
     */
    fun sendEvent(category: String, action: String, label: String) {

        val bundle = Bundle().apply {
            putString(CATEGORY, category)
            putString(ACTION, action)
            putString(LABEL, label)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun sendTrackEvent(category: String, action: String, latitude: Double, longitude: Double) {

        // For example, 40.4 and -3.7 give "40.4 , -3.7".
        val strLocation = latitude.toString() + " , " + longitude.toString()
        val bundle = Bundle().apply {
            putString(CATEGORY, category)
            putString(ACTION, action)
            putString(LOCATION, strLocation)
            putDouble(LAT, latitude)
            putDouble(LNG, longitude)
        }

        firebaseAnalytics.logEvent(TRACK_EVENT, bundle)
    }

    fun setUserProperty(property: String, value: String) {

        firebaseAnalytics.setUserProperty(property, value)
    }

}
