/*
 * Holds PlacesTestBase, the helpers shared by the list, detail and favourites tests, followed by
 * the list-tab tests. The helpers drive the app through its views. They switch the
 * bottom-navigation tab, bring a pager page into view and wait for its rows, and read one text
 * view from each row. They also recover a drawable's resource id, drain the server's recorded
 * requests and open a detail activity over a stopped main activity. ListTabTest uses them to check
 * each page's rows and taps, the sort dialog, pull to refresh, and how empty or place-less data is
 * shown.
 */
package com.calvovan.parkingandbici

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Helpers shared by the list, detail and favourites tests. */
abstract class PlacesTestBase : AppTestBase() {

    /**
     * Setting selectedItemId behaves like a user tapping that item. idle then lets the tab's
     * fragment come up.
     */
    protected fun tab(activity: MainActivity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        idle()
    }

    /** Shows page [i] of the list tab and returns it once its rows are laid out. */
    protected fun page(activity: MainActivity, i: Int): View {
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        pager.currentItem = i
        var page: View? = null
        waitFor {
            // ViewPager2 keeps its pages in an internal RecyclerView, its only child, so the page
            // view is looked up there by adapter position.
            page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(i)
            // Keeps polling while the page is not built yet or its list has no laid-out row, so
            // the returned page always has at least one row.
            page?.let { list(it).childCount > 0 } == true
        }
        return page!!
    }

    protected fun list(view: View): RecyclerView = view.findViewById(R.id.recyclerView)

    /** The text of view [id] in each laid-out row of [rv]. */
    protected fun column(rv: RecyclerView, id: Int) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Robolectric records the resource each drawable was loaded from, so icons and backgrounds can
     * be compared by id.
     */
    protected fun resId(drawable: Drawable) = shadowOf(drawable).createdFromResId

    /** Every request the server got since the last call. */
    protected fun requests(): List<RecordedRequest> =
        generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.toList()

    /** Opens the detail [intent] over the stopped main activity and waits past its 2 s progress. */
    protected fun openDetail(main: ActivityController<MainActivity>, intent: Intent): DetailActivity {
        // Robolectric only records the intent, so the target is checked before the activity is
        // built by hand.
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // Main is paused and stopped, as it would be with the detail covering it.
        main.pause().stop()
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        // This waits for a first around-me row, so it only suits places the detail can find. For
        // an unknown id the condition is never met.
        waitFor { detail.findViewById<RecyclerView>(R.id.rvAroundMe).childCount > 0 }
        advance(2500)
        return detail
    }

    /**
     * Opens the sort dialog from the toolbar menu item and presses one of its buttons. Both steps
     * idle, so the list is re-sorted before the caller reads it.
     */
    protected fun clickSort(activity: MainActivity, button: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_sort)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class ListTabTest : PlacesTestBase() {

    @Test
    fun pagesListTheLoadedPlacesNearestFirstAndTapsOpenTheirDetailOrTheMap() {
        val activity = startMain().get()
        tab(activity, R.id.listing)

        // Car parks come nearest first: 0.40 km before 0.53 km.
        val parkings = list(page(activity, 0))
        assertEquals(listOf("Estacion del Norte", "Plaza de la Reina"), column(parkings, R.id.textTitleParkingAva))
        assertEquals(listOf("0.40 km", "0.53 km"), column(parkings, R.id.textDistance))
        parkings.getChildAt(0).performClick()
        val parking = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, parking.component!!.className)
        // Car parks are passed by name in ARGS_PLACE_ID, while bike stations are passed by a
        // numeric id as text.
        assertEquals(BasePageFragment.PARKING, parking.getStringExtra(BasePageFragment.ARGS_TYPE))
        assertEquals("Estacion del Norte", parking.getStringExtra(BasePageFragment.ARGS_PLACE_ID))

        // Station 23 has 2 bikes (available) and 18 free docks (free) of 20: high occupation.
        val bikes = list(page(activity, 1))
        assertEquals(listOf("23 - MERCADO CENTRAL", "12 - PLAZA DE LA REINA"), column(bikes, R.id.textTitleBikeStation))
        assertEquals(listOf("0.49 km", "0.50 km"), column(bikes, R.id.textDistance))
        assertEquals(listOf("2", "8"), column(bikes, R.id.textNumberBikesAvailables))
        assertEquals(listOf("bicis libres", "bicis libres"), column(bikes, R.id.textBikesAvailable))
        assertEquals(listOf("18", "12"), column(bikes, R.id.textNumberPlacesAvailables))
        // Station 12, with 8 bikes and 12 free docks out of 20, counts as medium occupation.
        assertEquals(listOf("Ocupación alta", "Ocupación media"), column(bikes, R.id.textOcupation))
        val full = bikes.getChildAt(0)
        // On the high-occupation row the label turns redLight, the bikes half is red and the docks
        // half green; on the medium row the bikes half is orange.
        assertEquals(app.getColor(R.color.redLight), full.findViewById<TextView>(R.id.textOcupation).currentTextColor)
        assertEquals(R.drawable.bg_semi_top_free_places_red, resId(full.findViewById<View>(R.id.backgroundBikesNumber).background))
        assertEquals(R.drawable.bg_semi_bottom_free_places_green, resId(full.findViewById<View>(R.id.backgroundPlacesNumber).background))
        assertEquals(R.drawable.bg_semi_top_free_places_orange, resId(bikes.getChildAt(1).findViewById<View>(R.id.backgroundBikesNumber).background))
        full.performClick()
        val bike = shadowOf(activity).nextStartedActivity
        assertEquals(BasePageFragment.BIKE, bike.getStringExtra(BasePageFragment.ARGS_TYPE))
        assertEquals("1", bike.getStringExtra(BasePageFragment.ARGS_PLACE_ID))

        // Page 2 lists taxi stops, whose numbers start at 0.
        val taxis = list(page(activity, 2))
        assertEquals(listOf("0.22 km", "0.67 km"), column(taxis, R.id.textDistance))
        assertEquals(listOf("0", "1"), column(taxis, R.id.textStopNumber))
        // Tapping a taxi stop starts no activity; it switches the bottom navigation to the map
        // tab.
        taxis.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.mapping, activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }

    @Test
    fun sortDialogOrdersByPlacesAndByDistanceAndPullToRefreshLoadsAgain() {
        val activity = startMain().get()
        tab(activity, R.id.listing)
        val page = page(activity, 1)
        val bikes = list(page)

        // Sorting by places puts station 12 before 23, the reverse of the distance order.
        clickSort(activity, R.id.buttonPlaces)
        assertEquals(listOf("12 - PLAZA DE LA REINA", "23 - MERCADO CENTRAL"), column(bikes, R.id.textTitleBikeStation))
        clickSort(activity, R.id.buttonDistance)
        assertEquals(listOf("23 - MERCADO CENTRAL", "12 - PLAZA DE LA REINA"), column(bikes, R.id.textTitleBikeStation))

        // Each requests() call consumes what it returns, so this loops until the start-up load has
        // gone quiet and the refresh's request can be told apart.
        waitFor { requests().isEmpty() }
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // isRefreshing is set first, as a pull gesture would do. The private mListener is then
        // read by reflection and called directly in place of the gesture.
        swipe.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner goes off when the reload finishes, and only then is the request checked.
        waitFor { !swipe.isRefreshing }
        assertTrue(requests().any { it.path == "/opendata/Valenbisi/JSON" })
        // After the reload the list keeps the distance order.
        assertEquals(listOf("23 - MERCADO CENTRAL", "12 - PLAZA DE LA REINA"), column(bikes, R.id.textTitleBikeStation))
    }

    @Test
    fun parkingsWithoutPlacesHideTheCounterAndAnEmptyStationListIsFetchedOnceMoreThenShownEmpty() {
        // The bike stations are now served as a feature collection with no features.
        bikes = """{"type":"FeatureCollection","features":[]}"""
        val activity = startMain().get()
        tab(activity, R.id.listing)

        // Valencia's availability carries no free places (-2): the counter is hidden.
        val parking = list(page(activity, 0)).getChildAt(0)
        assertEquals(View.GONE, parking.findViewById<View>(R.id.backgroundNumber).visibility)

        // With the network up, an empty station list is fetched once more and the empty message shows.
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        // The page is set directly rather than through page(), which would wait for rows that
        // never come.
        pager.currentItem = 1
        // requestCount covers every request since the server started and, unlike requests(), is
        // not drained.
        waitFor { server.requestCount >= 5 }
        // Lets the page's progress run out before its views are read.
        advance(2000)
        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(1)!!
        assertEquals(0, list(page).adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyList).visibility)
        assertEquals(2, requests().count { it.path == "/opendata/Valenbisi/JSON" })
    }
}
