/*
 * Checks the Donostia repositories against canned feeds: the car-park feed for the availability
 * list and the two detail lookups, and the bike-station feed for DBizi stations, including when
 * address lookup fails. Each test queues one response and runs the fetch with runBlocking. It then
 * reads the stored rows back through the LiveData or the lookup methods and checks the path the
 * server received.
 */
package com.calvovan.core

import android.location.Address
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import com.calvovan.core.repository.donostia.DBiziRepository
import com.calvovan.core.repository.donostia.DonostiaParkingRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class DonostiaCoreTest : CoreTestBase(donostiaCoreModules) {

    /**
     * The first car park's projected point converts to about this same position, which is why its
     * distance is checked to be under 0.1 km.
     */
    private val user = location(43.3192, -1.9779)

    private val parkings = """
        {"type":"FeatureCollection","success":true,"name":"parkings","count":2,
         "features":[
          {"type":"Feature","geometry":{"type":"Point","coordinates":[582880.0,4796770.0]},
           "properties":{"noteId":"A1","nombre":"Buen Pastor","tipo":"Rotacion","libres":45,"plazasRotatorias":300,"plazasResidentes":50,"plazasResidentesLibres":5,"precios":["0,05 EUR/min","2,50 EUR/h"]}},
          {"type":"Feature","geometry":{"type":"Point","coordinates":[583300.0,4797200.0]},
           "properties":{"noteId":"B2","nombre":"Kursaal","tipo":"Rotacion","libres":12,"plazasRotatorias":200,"plazasResidentes":0,"plazasResidentesLibres":0,"precios":["0,04 EUR/min"]}}]}
    """.trimIndent()

    private val dbizi = """
        {"type":"FeatureCollection","features":[
         {"type":"Feature","geometry":{"type":"Point","coordinates":[43.3212,-1.9856]},"properties":{"id":7,"name":"Easo","slot_count":15}}]}
    """.trimIndent()

    private val repository get() = koin.get<DonostiaParkingRepository>()

    @Test
    fun parkingAvailabilityIsStoredAsFreePlaces() {
        enqueue(parkings)
        runBlocking { repository.getAvailabilityList(user, null) }

        // Sorted by id, with the expected names in feed order.
        val stored = repository.availabilityList.read()!!.sortedBy { it.id }
        assertEquals("/datosabiertos/recursos/parkings_actual/getParkings.xsp", server.takeRequest().path)
        assertEquals(listOf("Buen Pastor", "Kursaal"), stored.map { it.name })
        assertEquals(listOf(45, 12), stored.map { it.freeParking })
        assertEquals("A1", stored[0].postalCode)
        // The stored coordinates are a "lat,lng" string; parsing it shows that the projected feed
        // point lands on the user's position.
        val (lat, lng) = stored[0].coordinates!!.split(",").map { it.toDouble() }
        assertEquals(43.3192, lat, 0.001)
        assertEquals(-1.9779, lng, 0.001)
        assertTrue(stored[0].distance!!.toDouble() < 0.1)
    }

    @Test
    fun parkingDetailByNoteId() {
        enqueue(parkings)
        runBlocking { repository.getParkingDetail(user, null, "B2") }

        val detail = repository.getDetailParkingById("B2")!!
        assertEquals("Kursaal", detail.name)
        assertEquals(12, detail.freePlaces)
        assertEquals(200, detail.rotatingPlaces)
        // With one price entry the stored string is that entry alone; parkingDetailByName covers
        // the two-entry case.
        assertEquals("0,04 EUR/min", detail.prices)
    }

    @Test
    fun parkingDetailByName() {
        enqueue(parkings)
        runBlocking { repository.getParkingDetailByName(user, null, "Buen Pastor") }

        val detail = repository.getDetailParkingByName("Buen Pastor")!!
        assertEquals("A1", detail.noteId)
        assertEquals(45, detail.freePlaces)
        assertEquals(5, detail.residentPlacesFree)
        // Two price entries are joined with a colon and no spaces.
        assertEquals("0,05 EUR/min:2,50 EUR/h", detail.prices)
    }

    @Test
    fun dbiziStationsAreStored() {
        enqueue(dbizi)
        val bikes = koin.get<DBiziRepository>()
        runBlocking { bikes.getBikeStations(user, null) }

        val station = bikes.bikeStations.read()!!.single()
        assertEquals("/datosabiertos/recursos/bicicleta_dbizi/dbizikokapena.geojson", server.takeRequest().path)
        assertEquals("Easo", station.name)
        // The feed's numeric id 7 becomes the string number, and slot_count becomes totalBases.
        assertEquals("7", station.number)
        assertEquals(15, station.totalBases)
        // The coordinates keep the feed's order, first value then second, joined by a comma.
        assertEquals("43.3212,-1.9856", station.coordinates)
    }

    @Test
    @Config(shadows = [FailingGeocoder::class])
    fun dbiziStationsAreStoredWhenTheAddressLookupFails() {
        enqueue(dbizi)
        val bikes = koin.get<DBiziRepository>()
        // The shadow makes every getFromLocation call throw IOException; the station must still be
        // stored, with an empty address.
        runBlocking { bikes.getBikeStations(user, Geocoder(ApplicationProvider.getApplicationContext())) }

        assertEquals("", bikes.bikeStations.read()!!.single().address)
    }

    /** A geocoder whose lookups fail, as they do with no network. */
    @Implements(Geocoder::class)
    class FailingGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            throw IOException("no network")
    }
}
