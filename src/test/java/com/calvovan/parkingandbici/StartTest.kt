/*
 * Starts the app and checks that the main content is visible, the bottom bar has three items, and
 * the list tab shows the served car parks with their distances from the start location.
 */
package com.calvovan.parkingandbici

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {

    @Test
    fun startShowsMainContentWithServedCarParks() {
        val activity = startMain().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.parentRoot).visibility)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(3, nav.menu.size())
        nav.selectedItemId = R.id.listing
        // Polls because the list fills only after the tab switch has run.
        waitFor { texts(activity.findViewById(R.id.parentRoot)).any { it.contains("Plaza de la Reina") } }
        val shown = texts(activity.findViewById(R.id.parentRoot))
        assertTrue(shown.toString(), shown.containsAll(listOf("Estacion del Norte", "0.40 km", "Plaza de la Reina", "0.53 km")))
    }
}
