/*
 * Drives the app's map tab in Robolectric against the served car parks, bike stations and taxi
 * stops, and checks what the Google map shows and does. startOnMap launches MainActivity and waits
 * until the shared DataViewModel holds bike and taxi data. It then leaves the map tab and selects
 * it again, so the map is drawn from data that is already loaded. googleMap, icon, renderer and
 * title read the markers back through the MapFragment's cluster manager. The tests cover marker
 * icons and titles, info window texts and colours, detail intents, cluster zooming, the layers
 * dialog, GPS-driven list distances and the jump from a taxi row to the map.
 */
package com.calvovan.parkingandbici

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvovan.parkingandbici.dialogs.LayersDialog
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import com.calvovan.parkingandbici.ui.list.pages.TaxiFragment
import com.calvovan.parkingandbici.ui.map.FreePlacesInfoWindow
import com.calvovan.parkingandbici.ui.map.MapFragment
import com.calvovan.parkingandbici.ui.map.MarkerClusterItem
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The map tab from the app's start. The served places: the three central car parks, five bike
 * stations 60 m apart some 5 km east (a group of five: a cluster) and one station 5 km north.
 */
@RunWith(RobolectricTestRunner::class)
class MapTest : AppTestBase() {

    /**
     * Drawable ids the app gives single car, bike and taxi markers. A cluster's bitmap icon reads
     * as 0 through icon(), so the expected icon lists mix these ids with 0.
     */
    private val car = R.drawable.parking_car_marker_small
    private val bike = R.drawable.parking_bike_marker_small
    private val taxi = R.drawable.marker_taxi_small
    /**
     * A getter, not a stored value: each access fetches the DataViewModel from Koin's global
     * context, so it reads the instance of the app started in the running test.
     */
    private val vm get() = GlobalContext.get().get<DataViewModel>()

    /**
     * Runs when the test class is constructed, before any test calls startMain, so every test here
     * is served these six stations instead of the base feed.
     */
    init {
        // Builds one GeoJSON station feature with a total of 20 and free = 20 - bikes. For
        // example, station(12, "NORTE", 12, ...) gives name "12_NORTE", available 12 and free 8,
        // the "12" and "8" that the info window test expects.
        fun station(n: Int, name: String, bikes: Int, x: Double, y: Double) =
            """{"type":"Feature","properties":{"name":"${n}_$name","number":"$n","address":"$name","open":"T","available":"$bikes","free":"${20 - bikes}","total":"20","ticket":"T","updated_at":"2020-05-12T10:05:30"},"geometry":{"type":"Point","coordinates":[$x,$y]}}"""
        // Five stations numbered 30 to 34, named ESTE_0 to ESTE_4, with x running 731000, 731060,
        // 731120, 731180, 731240 and the same y. These are the five that the map shows as one
        // cluster.
        val east = (0 until 5).map { station(30 + it, "ESTE_$it", 10, 731000.0 + 60 * it, 4372700.0) }
        // The north station is appended after the five east ones, so the collection holds six
        // stations. That is the 6 bike markers the cluster test waits for once everything is split
        // apart.
        bikes = """{"type":"FeatureCollection","features":[${(east + station(12, "NORTE", 12, 725800.0, 4377700.0)).joinToString(",")}]}"""
    }

    /**
     * Assumes the nav host's first child fragment is the MapFragment, which holds only while the
     * map tab is current; otherwise the cast throws ClassCastException.
     */
    private fun mapFragment(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.fragments[0] as MapFragment

    /**
     * getMapAsync hands the map over in a callback. idle() runs the main looper so that callback
     * fires before the return, and map!! throws if it still has not.
     */
    private fun googleMap(activity: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        (mapFragment(activity).childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    /** The drawable a marker was given (0 for a bitmap: a cluster's icon). The stand-in keeps it unexposed. */
    private fun icon(marker: Marker): Int {
        // Reads Marker's private "icon" field by reflection, then the "resourceId" field of the
        // object stored there. If either field name is absent on the classpath's classes,
        // getDeclaredField throws NoSuchFieldException.
        val descriptor = Marker::class.java.getDeclaredField("icon").apply { isAccessible = true }.get(marker)
        return descriptor.javaClass.getDeclaredField("resourceId").apply { isAccessible = true }.getInt(descriptor)
    }

    /**
     * The unchecked cast lets getClusterItem and getCluster map a marker back to its
     * MarkerClusterItem or its Cluster. It fails if the cluster manager uses another renderer
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderer(activity: MainActivity) =
        mapFragment(activity).clusterManager.renderer as DefaultClusterRenderer<MarkerClusterItem>

    /** The title of the place a marker stands for (the app's markers carry no title of their own). */
    private fun title(activity: MainActivity, marker: Marker) = renderer(activity).getClusterItem(marker)?.title

    /**
     * Sorted, so comparisons ignore marker order. For example, listOf(0, car, car, car,
     * bike).sorted() is one cluster, three car parks and the north station.
     */
    private fun icons(map: GoogleMap) = map.markers.map { icon(it) }.sorted()

    /** Lets the clustering threads and the renderer's animations finish. */
    private fun settle() = repeat(10) { idle(); Thread.sleep(50); advance(100) }

    /** Starts the app, waits for every load and shows the map tab again: onMapReady draws the loaded places. */
    private fun startOnMap(): MainActivity {
        // startMain().get() gives the activity once the controller's setup has run.
        val activity = startMain().get()
        // Waits for both feeds, so the later map drawing includes the taxi stops as well as the
        // bikes.
        waitFor { vm.bikeData.value.orEmpty().isNotEmpty() && vm.taxiStopsData.value.orEmpty().isNotEmpty() }
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        nav.selectedItemId = R.id.listing
        // Lets the switch to the list tab run on the main looper before mapping is selected again.
        idle()
        nav.selectedItemId = R.id.mapping
        // Polls until the map shows exactly the start state the tests assume. There are no taxi
        // markers, because the taxi layer starts unchecked, as the layers dialog later shows.
        waitFor { icons(googleMap(activity)) == listOf(0, car, car, car, bike).sorted() }
        return activity
    }

    /**
     * The SupportMapFragment's view, in which the tests look up the texts of the shown info
     * window. requireView throws if that view does not exist.
     */
    private fun window(activity: MainActivity) =
        mapFragment(activity).childFragmentManager.findFragmentById(R.id.map)!!.requireView()

    @Test
    fun placesAreMarkersWithTheirTypeIconAndGroupsOfFiveAreClusters() {
        val activity = startOnMap()
        val map = googleMap(activity)

        // Only car markers are asked for a title. mapNotNull drops any marker the renderer does
        // not map to a single item.
        val titles = map.markers.filter { icon(it) == car }.mapNotNull { title(activity, it) }.sorted()
        assertEquals(listOf("Estacion del Norte", "Mercado Central", "Plaza de la Reina"), titles)
        // single throws unless exactly one bike marker stands alone, so this also proves the five
        // east stations are not drawn singly.
        assertEquals("12 - NORTE", title(activity, map.markers.single { icon(it) == bike }))
        // The cluster behind the one bitmap marker holds all five east stations.
        assertEquals(5, renderer(activity).getCluster(map.markers.single { icon(it) == 0 }).size)
    }

    @Test
    fun infoWindowShowsTheTappedPlaceFreeCountsAndColours() {
        val activity = startOnMap()
        val map = googleMap(activity)
        fun marker(title: String) = map.markers.single { title(activity, it) == title }

        map.performMarkerClick(marker("Plaza de la Reina"))
        // A served car park without a free count gets one row only: "--" and "Sin datos" in grey.
        assertEquals(listOf("Plaza de la Reina", "--", "Sin datos"), texts(window(activity)))
        assertEquals(Color.parseColor("#9E9E9E"), window(activity).findViewById<TextView>(R.id.textNumberBikesAvailables).currentTextColor)

        map.performMarkerClick(marker("12 - NORTE"))
        // The north station shows 12 free bikes and 8 free anchors (20 - 12), in green and blue.
        assertEquals(listOf("12 - NORTE", "12", "bicis libres", "8", "anclajes libres"), texts(window(activity)))
        assertEquals(Color.parseColor("#43A047"), window(activity).findViewById<TextView>(R.id.textBikesAvailable).currentTextColor)
        assertEquals(Color.parseColor("#1E88E5"), window(activity).findViewById<TextView>(R.id.textPlacesAvailable).currentTextColor)
    }

    @Test
    fun infoWindowOpensThePlaceDetailAndClusterClicksZoomInFurther() {
        val activity = startOnMap()
        val map = googleMap(activity)
        fun marker(title: String) = map.markers.single { title(activity, it) == title }

        // Taps the marker, then its info window. nextStartedActivity returns and removes the
        // intent the tap started, so each call sees only its own intent.
        fun detail(title: String): Intent {
            map.performMarkerClick(marker(title))
            map.performInfoWindowClick(marker(title))
            return shadowOf(activity).nextStartedActivity
        }
        val parking = detail("Plaza de la Reina")
        assertEquals(DetailActivity::class.java.name, parking.component!!.className)
        // A car park's place id is its title.
        assertEquals("Plaza de la Reina", parking.getStringExtra(BasePageFragment.ARGS_PLACE_ID))
        assertEquals(BasePageFragment.PARKING, parking.getStringExtra(BasePageFragment.ARGS_TYPE))
        val station = detail("12 - NORTE")
        // The station's place id is "5", not its number 12.
        assertEquals("5", station.getStringExtra(BasePageFragment.ARGS_PLACE_ID))
        assertEquals(BasePageFragment.BIKE, station.getStringExtra(BasePageFragment.ARGS_TYPE))

        // The first cluster tap zooms to 13. After settle() the five stations are still one
        // cluster there.
        map.performMarkerClick(map.markers.single { icon(it) == 0 })
        assertEquals(13f, map.cameraPosition.zoom)
        settle()
        assertEquals(5, renderer(activity).getCluster(map.markers.single { icon(it) == 0 }).size)
        // The second tap zooms to 15. The test polls because the split into single markers happens
        // asynchronously: five east markers plus the north one make 6.
        map.performMarkerClick(map.markers.single { icon(it) == 0 })
        assertEquals(15f, map.cameraPosition.zoom)
        waitFor { map.markers.count { icon(it) == bike } == 6 }
        // The fragment counted both cluster taps.
        assertEquals(2, mapFragment(activity).counterZoom)
    }

    /** Opens the layers dialog from the filter menu, sets its boxes as a user would and presses OK. */
    private fun chooseLayers(activity: MainActivity, vararg checked: Boolean, ok: Boolean = true): List<String> {
        // Clicks the activity's options menu item through its shadow, which opens the dialog.
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        // Takes the most recent dialog; the cast throws if that is not a LayersDialog.
        val dialog = ShadowDialog.getLatestDialog() as LayersDialog
        val rows = dialog.binding.rvLayersMap
        // The three rows are, in order, Parkings, Valenbisi and Paradas de taxi, which is the
        // order of the checked arguments.
        waitFor { rows.childCount == 3 }
        advance(20)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so !!
        // throws if any of the three is missing.
        val boxes = (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView as CheckBox }
        // Records each box's label and state before any change, as "text=checked".
        val shown = boxes.map { "${it.text}=${it.isChecked}" }
        // Clicks only the boxes whose state differs, so each ends as checked[i]. checked needs at
        // least three entries or this throws IndexOutOfBoundsException.
        boxes.forEachIndexed { i, box -> if (box.isChecked != checked[i]) box.performClick() }
        (if (ok) dialog.binding.buttonOk else dialog.binding.buttonCancel).performClick()
        // Returns the state the dialog opened with, not the state chosen.
        return shown
    }

    @Test
    fun filterMenuOpensLayersDialogWhoseOkShowsTheChosenLayers() {
        val activity = startOnMap()
        val map = googleMap(activity)

        // Unchecks Parkings and checks the other two.
        val shown = chooseLayers(activity, false, true, true)
        // At start, parkings and bikes are on and taxis off.
        assertEquals(listOf("Parkings=true", "Valenbisi=true", "Paradas de taxi=false"), shown)
        // Without car parks, the map shows the cluster, the north station and two taxi stops.
        waitFor { icons(map) == listOf(0, bike, taxi, taxi).sorted() }
        // A taxi stop's info window opens nothing.
        val stop = map.markers.first { icon(it) == taxi }
        map.performMarkerClick(stop)
        map.performInfoWindowClick(stop)
        // null means no activity was started by the tap.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun layerChoiceShowsOnlyCheckedLayers() {
        val activity = startOnMap()
        val map = googleMap(activity)

        // Only Parkings stays checked, leaving the three car markers.
        chooseLayers(activity, true, false, false)
        waitFor { icons(map) == listOf(car, car, car) }
        // Cancel drops the boxes' changes.
        chooseLayers(activity, false, true, true, ok = false)
        // The next dialog still opens with only Parkings checked, which shows the cancel kept the
        // earlier choice. This call then unchecks everything and presses OK.
        assertEquals(listOf("Parkings=true", "Valenbisi=false", "Paradas de taxi=false"), chooseLayers(activity, false, false, false))
        settle()
        // settle() gives the map time to remove the markers before it is checked for being empty.
        assertTrue(map.markers.isEmpty())
    }

    @Test
    fun gpsFixBecomesTheUserLocationAndTheListDistancesFollowIt() {
        // The controller is kept so the activity can be paused and resumed.
        val controller = startMain()
        val activity = controller.get()

        // Back from a pause, the map follows the GPS again.
        controller.pause().resume()
        gpsFix(39.4746001, -0.3754004)
        // Polls until the fix reaches the view model's userLocation; the longitude is then
        // compared exactly, with a delta of 0.
        waitFor { vm.userLocation.value!!.latitude == 39.4746001 }
        assertEquals(-0.3754004, vm.userLocation.value!!.longitude, 0.0)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.listing
        // Waits for the list to be filled, then reads its texts once.
        waitFor { texts(activity.findViewById(R.id.parentRoot)).contains("Plaza de la Reina") }
        val shown = texts(activity.findViewById(R.id.parentRoot))
        // The distances shown are measured from the new fix, not from the start location.
        assertTrue(shown.toString(), shown.containsAll(listOf("Plaza de la Reina", "0.00 km", "Mercado Central", "0.54 km")))
    }

    @Test
    fun tappingTaxiStopShowsItAloneOnTheMapWithTheCameraOnIt() {
        val activity = startMain().get()
        waitFor { vm.taxiStopsData.value.orEmpty().isNotEmpty() }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.listing
        waitFor { activity.findViewById<ViewPager2?>(R.id.viewpager) != null }
        // Page 2, the third page, is the taxi list looked up next.
        activity.findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        // Finds the TaxiFragment among the child fragments of the list tab's fragment. single
        // throws unless there is exactly one.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<TaxiFragment>().single()
        // Polls until the first row is bound, so its view holder can be clicked.
        waitFor { list.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        // The stop tapped, read from the adapter so that its coordinates can be compared below.
        val stop = list.taxiAdapter.currentList[0]
        list.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        settle() // past the 1000 ms the app waits for the map
        // Polls for the taxi marker, then settles again so that camera moves and info window
        // display finish.
        waitFor { googleMap(activity).markers.any { icon(it) == taxi } }
        settle()
        val map = googleMap(activity)
        // At zoom 20 only one marker may lie inside the visible region; single throws otherwise.
        val marker = map.markers.single { map.projection.visibleRegion.latLngBounds.contains(it.position) }
        assertEquals(taxi, icon(marker))
        assertEquals(LatLng(stop.latitude.toDouble(), stop.longitude.toDouble()), marker.position)
        // Compares string forms: the camera targets the marker at zoom 20, with the tilt and
        // bearing of fromLatLngZoom, both 0.
        assertEquals(CameraPosition.fromLatLngZoom(marker.position, 20f).toString(), map.cameraPosition.toString())
        // The tap also opened the stop's info window.
        assertTrue(marker.isInfoWindowShown)
    }

    @Test
    fun infoWindowTextsAndColoursFollowTheCountsAndType() {
        // A plain Activity is enough context here; the window is built without the app's screens.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = FreePlacesInfoWindow(activity)
        fun contents(free: Int, places: Int, type: Int): View {
            // The window keeps the item set here. getInfoContents(null) then fills the layout from
            // that item, not from a marker.
            window.setClusterItemInfo(MarkerClusterItem("P", LatLng(39.47, -0.37), "", free, places, type, "", 1))
            return window.getInfoContents(null)
        }
        fun colours(v: View) = listOf(R.id.textNumberBikesAvailables, R.id.textBikesAvailable, R.id.textNumberPlacesAvailables, R.id.textPlacesAvailable)
            .map { v.findViewById<TextView>(it).currentTextColor }
        // compoundDrawables[0] is the title's left drawable; createdFromResId gives the resource
        // it was loaded from.
        fun icon(v: View) = shadowOf(v.findViewById<TextView>(R.id.textTitlePlace).compoundDrawables[0]).createdFromResId
        // Destructuring follows the list order: grey, red, green, blue.
        val (grey, red, green, blue) = listOf("#9E9E9E", "#E53935", "#43A047", "#1E88E5").map { Color.parseColor(it) }

        // A car park: one row, "plazas", red for none.
        val parking = contents(0, 0, 0)
        assertEquals(listOf("P", "0", "plazas"), texts(parking))
        assertEquals(View.GONE, parking.findViewById<View>(R.id.lineParkings).visibility)
        assertEquals(red, colours(parking)[0])
        assertEquals(R.drawable.ic_directions_car_black_24dp, icon(parking))
        // A bike station: free bikes, and free places minus free bikes as anchors.
        val station = contents(5, 20, 1)
        // 15 anchors = 20 places - 5 bikes.
        assertEquals(listOf("P", "5", "bicis libres", "15", "anclajes libres"), texts(station))
        assertEquals(listOf(green, green, blue, blue), colours(station))
        assertEquals(R.drawable.ic_directions_bike_black_24dp, icon(station))
        // No count (-1): "--" and the no-data text in grey, in both rows.
        val stop = contents(-1, 0, 2)
        assertEquals(listOf("P", "--", "Sin datos", "--", "Sin datos"), texts(stop))
        assertEquals(listOf(grey, grey, grey, grey), colours(stop))
        assertEquals(R.drawable.ic_baseline_local_taxi_24, icon(stop))
    }
}
