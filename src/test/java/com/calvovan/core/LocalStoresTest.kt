/*
 * Exercises the two local stores, favourites and taxi stops, with no server responses queued.
 * Items are added, read back through LiveData, checked and removed.
 */
package com.calvovan.core

import com.calvovan.core.model.Favorite
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.core.repository.TaxiRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStoresTest : CoreTestBase(coreModules) {

    @Test
    fun favouritesAreAddedListedCheckedAndRemoved() {
        val repository = koin.get<FavoriteRepository>()
        runBlocking {
            // Both are inserted with id 0; the test takes the real id from the stored row instead
            // of assuming one.
            repository.addFavorite(Favorite(0, "Plaza de la Reina", "Plaza de la Reina, 1", -0.3753, 39.4755, "parking"))
            repository.addFavorite(Favorite(0, "12 - Plaza del Ayuntamiento", "Plaza del Ayuntamiento", -0.3763, 39.4699, "bike"))
        }
        val stored = repository.getFavorites().read()!!
        // Rows come back in insertion order, with the parking first.
        assertEquals(listOf("parking", "bike"), stored.map { it.type })
        val parking = stored[0].id
        assertTrue(repository.isFavorite(parking, "parking"))
        // A favourite matches only when both its id and its type agree.
        assertFalse(repository.isFavorite(parking, "bike"))

        runBlocking { repository.removeFavorite(parking) }
        assertFalse(repository.isFavorite(parking, "parking"))
        assertEquals(listOf("bike"), repository.getFavorites().read()!!.map { it.type })
    }

    @Test
    fun taxiStopsAreAddedListedAndRemoved() {
        val repository = koin.get<TaxiRepository>()
        runBlocking {
            repository.addTaxiStop(stop("1"))
            repository.insertTaxiStops(listOf(stop("2"), stop("3")))
        }
        assertEquals(listOf("1", "2", "3"), repository.getTaxiStops().read()!!.map { it.id }.sorted())

        // Removal takes an Int, yet it removes the stop whose string id is "2".
        runBlocking { repository.removeTaxiStop(2) }
        // taxiStopList gives the same rows as getTaxiStops here.
        assertEquals(listOf("1", "3"), repository.taxiStopList.read()!!.map { it.id }.sorted())

        runBlocking { repository.removeAllTaxiStops() }
        // After everything is removed, the list is empty rather than null.
        assertEquals(emptyList<TaxiStop>(), repository.getTaxiStops().read())
    }

    private fun stop(id: String) =
        TaxiStop(id, id, "Ciutat Vella", "", "4", "", "-0.3763", "39.4699", "Plaza del Ayuntamiento", "0.10")
}
