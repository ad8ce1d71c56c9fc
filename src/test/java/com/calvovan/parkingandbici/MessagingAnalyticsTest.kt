/*
 * Checks the Firebase messaging service and the analytics events the app sends. The first test
 * resolves the service the manifest declares for messaging events and starts it twice, once with a
 * received message and once with a new token, then compares every line logged under its tag in
 * order. The second test clears the recorded events and steps through favourites, the list, a list
 * row, and a map marker and its info window. It then compares the labelled events in order, and
 * the location tracking event separately.
 */
package com.calvovan.parkingandbici

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calvovan.parkingandbici.firebase.MyFirebaseMessagingService
import com.calvovan.parkingandbici.ui.list.pages.FreePlaceFragment
import com.calvovan.parkingandbici.ui.map.MapFragment
import com.calvovan.parkingandbici.ui.map.MarkerClusterItem
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Push messages (job 11) and analytics (job 12); the error events are checked in LoadFailureTest. */
@RunWith(RobolectricTestRunner::class)
class MessagingAnalyticsTest : AppTestBase() {

    /**
     * Depth first: each fragment is followed by all of its nested children, so a page fragment is
     * found however deep it sits.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun messagingServiceHandlesMessagesAndNewTokens() {
        // Resolves the messaging event action within the app's own package, which only finds a
        // service the manifest declares for it.
        val declared = app.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )
        assertEquals(MyFirebaseMessagingService::class.java.name, declared.serviceInfo.name)

        // Only the "aviso" extra shows up in the logged data payload; the logged body is the
        // "gcm.n.body" value.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "/topics/valencia").putExtra("aviso", "Fallas")
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "Cortes de tráfico")
        // Two separate service instances, started with ids 1 and 2. The message's log lines come
        // before the token's.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        val token = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t0k3n")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, token).create().startCommand(0, 2)

        assertEquals(
            listOf(
                "From: /topics/valencia", "Message data payload: {aviso=Fallas}", "Message Notification Body: Cortes de tráfico",
                "Refreshed token", "sendRegistrationTokenToServer()"
            ),
            ShadowLog.getLogsForTag("MyFirebaseMsgService").map { it.msg }
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun sectionsItemsMapActionsAndFavouritesAreSentAsEvents() {
        // Clears the events recorded so far so only this test's events are compared.
        FirebaseAnalytics.getLoggedEvents().clear()
        val activity = startMain().get()
        val viewModel = GlobalContext.get().get<DataViewModel>()
        waitFor { viewModel.bikeData.value.orEmpty().isNotEmpty() }
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // With no favourites stored, the favourites tab sends the "empty" event first.
        nav.selectedItemId = R.id.favorites
        idle()
        // Opening the list sends one "section" event for each of its three tabs.
        nav.selectedItemId = R.id.listing
        waitFor { texts(activity.findViewById(R.id.parentRoot)).contains("Estacion del Norte") }
        val list = fragments(activity.supportFragmentManager).filterIsInstance<FreePlaceFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Estacion del Norte") }.performClick()

        // Back on the map, which draws what was loaded; close enough for single markers.
        nav.selectedItemId = R.id.mapping
        idle()
        val mapFragment = fragments(activity.supportFragmentManager).filterIsInstance<MapFragment>().single()
        var map: GoogleMap? = null
        // The callback sets map, so the polls below wait until it has run.
        fragments(mapFragment.childFragmentManager).filterIsInstance<SupportMapFragment>().single().getMapAsync { map = it }
        fun title(marker: Marker) =
            (mapFragment.clusterManager.renderer as DefaultClusterRenderer<MarkerClusterItem>).getClusterItem(marker)?.title
        waitFor { map != null && map!!.markers.isNotEmpty() }
        // At zoom 17 near Mercado Central its marker is no longer inside a cluster, so it can be
        // found by title.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.4743, -0.3752), 17f))
        waitFor { map!!.markers.any { title(it) == "Mercado Central" } }
        val marker = map!!.markers.first { title(it) == "Mercado Central" }
        map!!.performMarkerClick(marker)
        map!!.performInfoWindowClick(marker)

        // Each logged event is a pair; its second part is the Bundle of parameters.
        val events = FirebaseAnalytics.getLoggedEvents().map { it.second }
        assertEquals(
            listOf(
                listOf("favorites", "empty", "Todavía no tienes favoritos"),
                listOf("list", "section", "Parkings"),
                listOf("list", "section", "Valenbisi"),
                listOf("list", "section", "Paradas de taxi"),
                listOf("list", "item", "2 - Estacion del Norte - parking"),
                listOf("map", "marker", "Mercado Central"),
                listOf("map", "detail", "Mercado Central")
            ),
            events.filter { it.containsKey("label") }.map { listOf(it.getString("category"), it.getString("action"), it.getString("label")) }
        )
        // The first "track" event carries the start location as "lat , lng", built from userLat
        // and userLng.
        val track = events.first { it.getString("category") == "track" }
        assertEquals(listOf("loc_init", "$userLat , $userLng"), listOf(track.getString("action"), track.getString("location")))
    }
}
