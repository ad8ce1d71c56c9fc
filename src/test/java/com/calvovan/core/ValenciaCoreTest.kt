/*
 * Checks the Valencia repositories against canned feeds: the car-park list and detail by name, the
 * nearby-parking and nearby-station queries, Valenbisi stations, taxi stops, and what a failed
 * request leaves stored. The feeds carry projected coordinates in the system named in crs, and the
 * tests check that stored points come out as latitude and longitude near the user. The nearby
 * queries go to /gps/ paths with the coordinates rewritten without decimal points, and they must
 * carry Basic authentication.
 */
package com.calvovan.core

import android.location.Geocoder
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.local.dao.ValenciaParkingDao
import com.calvovan.core.repository.valencia.ValenciaBisiRepository
import com.calvovan.core.repository.valencia.ValenciaParkingRepository
import com.calvovan.core.repository.valencia.ValenciaTaxiRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ValenciaCoreTest : CoreTestBase(valenciaCoreModules) {

    /**
     * Close to the test car parks, stations and taxi stop, which is why the distances checked stay
     * under 1 km.
     */
    private val user = location(39.4753, -0.3763)

    private val parkings = """
        {"type":"FeatureCollection","crs":{"type":"name","properties":{"name":"urn:ogc:def:crs:EPSG::25830"}},
         "features":[
          {"type":"Feature","properties":{"nombre":"Plaza de la Reina","direccion":"Plaza de la Reina, 1","numeropol":"1","tipo":"Subterraneo","plazastota":"300"},
           "geometry":{"type":"Point","coordinates":[725650.0,4372650.0]}},
          {"type":"Feature","properties":{"nombre":"Mercado Central","direccion":"Calle Palafox, 2","numeropol":"2","tipo":"Subterraneo","plazastota":"400"},
           "geometry":{"type":"Point","coordinates":[725200.0,4372500.0]}}]}
    """.trimIndent()

    private val stations = """
        {"type":"FeatureCollection","crs":{"type":"name","properties":{"name":"urn:ogc:def:crs:EPSG::25830"}},
         "features":[
          {"type":"Feature","properties":{"name":"12_Plaza_del_Ayuntamiento-Valencia","number":"12","address":"Plaza del Ayuntamiento","open":"T","available":"16","free":"16","total":"20"},
           "geometry":{"type":"Point","coordinates":[725744.0,4372290.0]}},
          {"type":"Feature","properties":{"name":"40_Xativa","number":"40","address":"Calle Xativa","open":"F","available":"2","free":"2","total":"20"},
           "geometry":{"type":"Point","coordinates":[725500.0,4371900.0]}}]}
    """.trimIndent()

    /**
     * latDestino and lonDestino use the scaled integer form that formatCoordinateForSever
     * produces, and distancia is in metres. mensaje has the name on its first line and the count
     * after it.
     */
    private val aroundMe = """
        [{"latDestino":39474000,"lonDestino":-376000,"distancia":350,"titulo":"Parking","mensaje":"Plaza de la Reina\nPlazas libres: 120"}]
    """.trimIndent()

    private val parkingRepository get() = koin.get<ValenciaParkingRepository>()
    private val bikeRepository get() = koin.get<ValenciaBisiRepository>()

    @Test
    fun parkingAvailabilityIsStoredAsFreePlaces() {
        enqueue(parkings)
        val repository = parkingRepository

        // Fetching and storing are separate steps here: the response is converted with the user's
        // location and a null geocoder, then inserted.
        val response = runBlocking { repository.getAvailabilityList() }
        repository.insertParkingOnDB(
            ValenciaTypeConverters.convertToListOfFreePlace(response!!.features, user, null)
        )

        val stored = repository.getParkingDataFromDB().read()!!.sortedBy { it.id }
        assertEquals(listOf("Plaza de la Reina", "Mercado Central"), stored.map { it.name })
        assertEquals("/opendata/Tra-aparcamientos/JSON", server.takeRequest().path)
        val (lat, lng) = stored[0].coordinates!!.split(",").map { it.toDouble() }
        assertEquals(39.475, lat, 0.01)
        assertEquals(-0.376, lng, 0.01)
        assertTrue(stored[0].distance!!.toDouble() < 1.0)
    }

    @Test
    fun parkingDetailByNameIsStoredAndReadBack() {
        enqueue(parkings)
        runBlocking { parkingRepository.getParkingDetailByName(user, null, "Mercado Central") }

        val detail = parkingRepository.getParkingDetailByNameFromData("Mercado Central")!!
        assertEquals("Mercado Central", detail.name)
        assertEquals(400, detail.totalPlaces)
        // The feed gives only plazastota, so totalPlaces is expected as 400 and freePlaces as -1.
        assertEquals(-1, detail.freePlaces)
        assertTrue(detail.distance!!.toDouble() < 1.0)
    }

    @Test
    fun detailByUnknownNameStoresNothing() {
        enqueue(parkings)
        runBlocking { parkingRepository.getParkingDetailByName(user, null, "Colon") }

        assertNull(parkingRepository.getParkingDetailByNameFromData("Colon"))
        // An unknown name writes nothing, and the detail table stays empty.
        assertEquals(emptyList<Any>(), koin.get<ValenciaParkingDao>().selectAllParkingDetails().read())
    }

    @Test
    fun parkingsAroundAPointSendBasicAuthAndCoordinatesWithoutDots() {
        enqueue(aroundMe)
        val around = runBlocking { parkingRepository.getParkingAroundMe("39.4699", "-0.3763") }

        assertEquals("Plaza de la Reina", ValenciaTypeConverters.getNameOfParking(around[0].mensaje))
        assertEquals("120", ValenciaTypeConverters.getFreePlaces(around[0].mensaje))
        val request = server.takeRequest()
        // The dots are removed from the coordinate strings: 39.4699 becomes 394699 and -0.3763
        // becomes -03763, keeping its leading zero.
        assertEquals("/gps/aparcamientos/394699/-03763", request.path)
        assertBasicAuth(request.getHeader("Authorization"))
    }

    @Test
    fun valenbisiStationsAreStoredWithTheirOccupationLevel() {
        enqueue(stations)
        runBlocking { bikeRepository.getBikeStations(user, null) }

        val stored = bikeRepository.bikeStations.read()!!.sortedBy { it.id }
        assertEquals("/opendata/Valenbisi/JSON", server.takeRequest().path)
        // Names become the number, a spaced dash, then the rest with underscores turned into
        // spaces and any -Valencia suffix dropped.
        assertEquals(listOf("12 - Plaza del Ayuntamiento", "40 - Xativa"), stored.map { it.name })
        // light follows available out of total (16 of 20 gives 0, and 2 of 20 gives 2), and
        // activate is 1 for open "T" and 0 for "F".
        assertEquals(listOf(0, 2), stored.map { it.light })
        assertEquals(listOf(1, 0), stored.map { it.activate })
        assertEquals(16, stored[0].freeBases)
        // Ids start at 0 in feed order, so id 0 reads back the first station.
        assertEquals(stored[0], bikeRepository.getStationDetailByIdFromData(0).read())
    }

    @Test
    fun stationsAroundAPoint() {
        enqueue(aroundMe.replace("Plazas libres: 120", "Bicicletas disponibles 7"))
        // formatCoordinateForSever turns 39.4699 into 39469900 and -0.3763 into -376300, the form
        // the valenbisi path carries.
        val lat = ValenciaTypeConverters.formatCoordinateForSever("39.4699").toString()
        val lng = ValenciaTypeConverters.formatCoordinateForSever("-0.3763").toString()
        val around = runBlocking { bikeRepository.getBikeAroundMe(lat, lng) }

        assertEquals("7", ValenciaTypeConverters.getFreeBikePlaces(around[0].mensaje))
        // A distancia of 350 metres becomes "0.35" kilometres.
        assertEquals("0.35", ValenciaTypeConverters.convertDistanceToKms(around[0].distancia.toString()))
        val request = server.takeRequest()
        assertEquals("/gps/valenbisi/disponibles/39469900/-376300", request.path)
        assertBasicAuth(request.getHeader("Authorization"))
    }

    @Test
    fun taxiStopsAreStored() {
        enqueue("""
            {"type":"FeatureCollection","crs":{"type":"name"},
             "features":[{"type":"Feature","geometry":{"type":"Point","coordinates":[725650.0,4372650.0]}}]}
        """.trimIndent())
        val repository = koin.get<ValenciaTaxiRepository>()
        runBlocking { repository.getTaxiStops(user, Geocoder(ApplicationProvider.getApplicationContext())) }

        val stop = repository.taxiStopList.read()!!.single()
        assertEquals("/opendata/tra-paradas-taxis/JSON", server.takeRequest().path)
        // The feature has no properties, yet the stop still gets id "0", a position converted from
        // the projected point, and a distance of 0.16 km, since it is about 0.16 km south and 0.03
        // km west of the user.
        assertEquals("0", stop.id)
        assertEquals(39.4739, stop.latitude.toDouble(), 0.0001)
        assertEquals(-0.3767, stop.longitude.toDouble(), 0.0001)
        assertEquals("0.16", stop.distance)
    }

    @Test
    fun failedRequestLeavesStoredRowsAsTheyWere() {
        enqueue(stations)
        runBlocking { bikeRepository.getBikeStations(user, null) }
        val before = bikeRepository.bikeStations.read()

        // The second response is an HTTP 500, which Retrofit raises as HttpException; the rows
        // from the first fetch must stay as they were.
        enqueue("{}", 500)
        try {
            runBlocking { bikeRepository.getBikeStations(user, null) }
            fail("HTTP 500 must throw")
        } catch (expected: HttpException) {
            assertEquals(500, expected.code())
        }
        // before holds the first fetch's two stations, and the LiveData afterwards must hold an
        // equal list.
        assertEquals(2, before!!.size)
        assertEquals(before, bikeRepository.bikeStations.read())
    }

    private fun assertBasicAuth(header: String?) {
        // Only the scheme is checked, plus that the Base64-decoded credentials contain a colon
        // between user and password; the values themselves are not examined.
        assertTrue(header!!.startsWith("Basic "))
        val credentials = String(Base64.decode(header.removePrefix("Basic "), Base64.NO_WRAP))
        assertTrue(credentials.contains(":"))
    }
}
