/*
 * Drives the detail screen under Robolectric for a car park, a bike station and ids that match no
 * place. The two tests that open a real place follow the same steps. They start the main activity,
 * open the listing tab and tap the first row of a page. They then drain the server's recorded
 * requests and pass the started intent to openDetail. The assertions read the collapsing title,
 * the counters, the first around-me row, the single /gps/ request and the intents each button
 * starts. Favourite toggling is checked by the button's drawable straight after the click, and by
 * polling the repository with waitFor until its state matches.
 */
package com.calvovan.parkingandbici

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailTest : PlacesTestBase() {

    /**
     * Resolved from Koin's global context on every access rather than held in a field, so it
     * always reads the FavoriteRepository of the running test.
     */
    private val favorites get() = GlobalContext.get().get<FavoriteRepository>()

    private fun text(detail: DetailActivity, id: Int) = detail.findViewById<TextView>(id).text.toString()

    /**
     * Robolectric only records started intents and hands each one out once. Every call must
     * therefore follow a click that actually starts an activity, or there is no intent to return.
     */
    private fun started(detail: DetailActivity, button: Int): Intent {
        detail.findViewById<View>(button).performClick()
        return shadowOf(detail).nextStartedActivity
    }

    /** Taps the favourite button and returns whether it then shows the filled star. */
    private fun tapFavorite(detail: DetailActivity): Boolean {
        val fab = detail.findViewById<FloatingActionButton>(R.id.fab)
        fab.performClick()
        // The icon is read only after advance(500), so any work the click schedules has run first.
        advance(500)
        // The star state is compared by the resource the drawable was created from, not by its
        // pixels.
        return resId(fab.drawable) == android.R.drawable.star_big_on
    }

    @Test
    fun parkingDetailFromTheListShowsTheDetailByNameTheParkingsAroundAndStartsEachIntent() {
        val main = startMain()
        tab(main.get(), R.id.listing)
        // Page 0 of the listing holds the car parks, nearest first, so row 0 is Estacion del
        // Norte.
        list(page(main.get(), 0)).getChildAt(0).performClick()
        // Drains the requests made by the list, so that later requests() calls see only what the
        // detail screen asks for.
        requests()
        val detail = openDetail(main, shadowOf(main.get()).nextStartedActivity)

        assertEquals("Estacion del Norte", detail.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        // The detail shows two decimals with "Kms", while the list rows use "km".
        assertEquals("0.40 Kms", text(detail, R.id.textDistance))
        // The city's data has no free places for a car park (-1): no data.
        assertEquals("--", text(detail, R.id.textNumberFreePlaces))
        assertEquals("Sin datos", text(detail, R.id.textFreePlaces))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.appbar).visibility)
        val around = detail.findViewById<RecyclerView>(R.id.rvAroundMe).getChildAt(0)
        // The first around-me row, as texts() lists it: counter, unit label, name and distance.
        assertEquals(listOf("87", "plazas", "Plaza de la Reina", "0.15 km"), texts(around))
        // single{} also asserts that the detail made exactly one /gps/ request.
        val gps = requests().single { it.path!!.startsWith("/gps/") }
        assertEquals("/gps/aparcamientos/39466297/-376385", gps.path)
        // Only the scheme of the Authorization header is checked, not the credentials.
        assertTrue(gps.getHeader("Authorization")!!.startsWith("Basic "))

        val directions = started(detail, R.id.buttonDirection)
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The first argument is the failure message, so a mismatch prints the whole URI.
        assertTrue(directions.dataString, directions.dataString!!.startsWith("http://maps.google.com/maps?q=loc:39.466"))
        assertTrue(directions.dataString!!.contains("+-0.376"))
        assertTrue(started(detail, R.id.buttonMail).dataString!!.startsWith("https://www.valencia.es/ayuntamiento/sugerencias.nsf"))
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        started(detail, R.id.buttonPhone).let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:963100010", it.dataString)
        }
        assertEquals("https://www.valencia.es", started(detail, R.id.buttonWeb).dataString)

        // The car park is stored under id 2 and type PARKING. The first tap adds it and the second
        // removes it, and each time the icon is checked before the repository catches up.
        assertTrue(tapFavorite(detail))
        waitFor { favorites.isFavorite(2, BasePageFragment.PARKING) }
        assertFalse(tapFavorite(detail))
        waitFor { !favorites.isFavorite(2, BasePageFragment.PARKING) }
    }

    @Test
    fun bikeDetailFromTheListShowsItsCountersTheStationsAroundAndDirections() {
        // The usual dispatcher is kept so that every other path still gets its normal body. Only
        // /gps/valenbisi/ is answered here, with one station whose distancia of 320 shows as 0.32
        // km in the around-me row.
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/gps/valenbisi/")) MockResponse().setBody(
                    """[{"latDestino":39474300,"lonDestino":-375200,"distancia":320,"titulo":"12","mensaje":"Plaza de la Reina\nBicicletas disponibles 8"}]""")
                else served.dispatch(request)
        }
        val main = startMain()
        tab(main.get(), R.id.listing)
        list(page(main.get(), 1)).getChildAt(0).performClick()
        requests()
        val detail = openDetail(main, shadowOf(main.get()).nextStartedActivity)

        assertEquals("23 - MERCADO CENTRAL", detail.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        assertEquals("0.49 Kms", text(detail, R.id.textDistance))
        assertEquals("2", text(detail, R.id.textNumberFreeBikes))
        assertEquals("bicis libres", text(detail, R.id.textFreeBikes))
        assertEquals("18", text(detail, R.id.textNumberFreePlaces))
        assertEquals("anclajes libres", text(detail, R.id.textFreePlaces))
        val around = detail.findViewById<RecyclerView>(R.id.rvAroundMe).getChildAt(0)
        assertEquals(listOf("8", "plazas", "Plaza de la Reina", "0.32 km"), texts(around))
        val gps = requests().single { it.path!!.startsWith("/gps/") }
        // Only the start of the path is checked here, unlike the exact path checked for the car
        // park.
        assertTrue(gps.path, gps.path!!.startsWith("/gps/valenbisi/disponibles/39"))
        assertTrue(gps.getHeader("Authorization")!!.startsWith("Basic "))
        // For the bike station the directions URI is matched exactly, using the coordinates stored
        // for station 1 in the favourites test.
        assertEquals("http://maps.google.com/maps?q=loc:39.4726129+-0.3807977", started(detail, R.id.buttonDirection).dataString)

        // Station 23 is stored under id 1 and type BIKE, which matches the ARGS_PLACE_ID "1" that
        // the list passes.
        assertTrue(tapFavorite(detail))
        waitFor { favorites.isFavorite(1, BasePageFragment.BIKE) }
        assertFalse(tapFavorite(detail))
        waitFor { !favorites.isFavorite(1, BasePageFragment.BIKE) }
    }

    @Test
    fun anUnknownStationOrCarParkLeavesTheDetailLoading() {
        // Main is started, stopped and its requests drained, so that the loop begins with the
        // places loaded and nothing from the list left pending.
        val main = startMain()
        main.pause().stop()
        requests()
        // Bike ids are numbers held as strings and car park ids are names; neither "99" nor
        // "Nowhere" matches a loaded place.
        for ((type, place) in listOf(BasePageFragment.BIKE to "99", BasePageFragment.PARKING to "Nowhere")) {
            val intent = Intent(app, DetailActivity::class.java)
                .putExtra(BasePageFragment.ARGS_TYPE, type).putExtra(BasePageFragment.ARGS_PLACE_ID, place)
            val controller = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
            // Turned, the screen keeps its one detail.
            controller.recreate()
            val detail = controller.get()
            // A single fragment after recreate shows that the restored detail fragment was not
            // added a second time.
            assertEquals(1, detail.supportFragmentManager.fragments.size)
            // Three seconds runs past the progress delay that openDetail waits out. An invisible
            // app bar after that means the load never finished, not that it is still pending.
            advance(3000)
            waitFor { true }
            assertEquals(View.INVISIBLE, detail.findViewById<View>(R.id.appbar).visibility)
            assertEquals(0, detail.findViewById<RecyclerView>(R.id.rvAroundMe).childCount)
        }
        // With no place found, neither detail asked for the places around it.
        assertTrue(requests().none { it.path!!.startsWith("/gps/") })
    }
}
