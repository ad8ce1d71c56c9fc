/*
 * Checks the favourites tab end to end. It starts from the empty message, then writes two
 * favourites straight into the Koin repository. It deletes one through a long press confirmed in a
 * dialog, and finally taps the remaining row to open its detail already starred. Rows are read
 * from the one visible RecyclerView under parentRoot, which shownList finds by walking the view
 * tree.
 */
package com.calvovan.parkingandbici

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvovan.core.model.Favorite
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest : PlacesTestBase() {

    @Test
    fun favouritesShowTheirDistanceOpenTheirDetailAndALongPressRemovesOne() {
        val main = startMain()
        val activity = main.get()
        tab(activity, R.id.favorites)
        waitFor { texts(activity.findViewById(R.id.parentRoot)).contains("Todavía no tienes favoritos") }

        val favorites = GlobalContext.get().get<FavoriteRepository>()
        // addFavorite suspends, hence runBlocking. The test does not refresh the list, so waitFor
        // polls until the tab shows both rows.
        runBlocking {
            favorites.addFavorite(Favorite(1, "23 - MERCADO CENTRAL", "Calle Palafox", -0.3807977, 39.4726129, BasePageFragment.BIKE))
            // 0.0045 degrees north of the user: about 500 m.
            favorites.addFavorite(Favorite(2, "Estacion del Norte", "Calle Xativa", userLng, userLat + 0.0045, BasePageFragment.PARKING))
        }
        waitFor { shownList(activity)?.childCount == 2 }
        val rows = shownList(activity)!!
        assertEquals(listOf("23 - MERCADO CENTRAL", "Estacion del Norte"), column(rows, R.id.textTitleFavorite))
        // Station 23 is 0.49 km away, as in the list tab, and the car park placed 0.0045 degrees
        // north is 0.50 km away.
        assertEquals(listOf("0.49 km", "0.50 km"), column(rows, R.id.textDistance))

        // The long press on the second row, Estacion del Norte, opens a dialog that names it.
        rows.getChildAt(1).performLongClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("¿Quieres eliminar Estacion del Norte de tus favoritos?"))
        dialog.findViewById<View>(R.id.buttonOk).performClick()
        // Both the row count and the repository are polled, since either may lag behind the OK
        // click.
        waitFor { rows.childCount == 1 && !favorites.isFavorite(2, BasePageFragment.PARKING) }
        // Only the long-pressed favourite is removed; station 1 stays.
        assertTrue(favorites.isFavorite(1, BasePageFragment.BIKE))

        rows.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // An intent opened from favourites carries ARGS_ISFAV, and the detail shows the filled
        // star without any tap.
        assertTrue(intent.getBooleanExtra(BasePageFragment.ARGS_ISFAV, false))
        assertEquals("1", intent.getStringExtra(BasePageFragment.ARGS_PLACE_ID))
        val detail = openDetail(main, intent)
        assertEquals("23 - MERCADO CENTRAL", detail.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        assertEquals(android.R.drawable.star_big_on, resId(detail.findViewById<FloatingActionButton>(R.id.fab).drawable))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.appbar).visibility)
    }

    /**
     * Collects every shown RecyclerView under parentRoot, depth first.
     */
    private fun shownList(activity: MainActivity): RecyclerView? {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            if (v is RecyclerView && v.isShown) lists.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.findViewById(R.id.parentRoot))
        // singleOrNull gives null for zero visible lists or for several, which keeps the waitFor
        // above polling until exactly one is on screen.
        return lists.singleOrNull()
    }
}
