/*
 * Checks the Madrid repositories against queued JSON: login and logout, the car-park list and
 * detail, free-place availability, and bike stations with one station's detail. Responses are
 * queued in the order the calls make their requests, and takeRequest returns the recorded requests
 * in that same order, so paths and headers are checked one request at a time. Distances are
 * expected as kilometres from the user point, rounded to two decimals.
 */
package com.calvovan.core

import com.calvovan.core.repository.AvailabilityRepository
import com.calvovan.core.repository.BikeRepository
import com.calvovan.core.repository.LoginRepository
import com.calvovan.core.repository.ParkingRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmtCoreTest : CoreTestBase(coreModules) {

    private val user = location(40.4168, -3.7038)
    /**
     * Any string would do; the tests only check that it comes back unchanged in the accessToken
     * header.
     */
    private val token = "tok-123"

    @Test
    fun loginStoresTheSessionAndLogoutEndsIt() {
        enqueue("""{"code":"01","data":[{"accessToken":"$token","updatedAt":"2020-05-12T10:00:00","userName":"ana","tokenSecExpiration":86400,"email":"ana@example.com","idUser":"u1"}]}""")
        // Queued second, for the logout call that follows the login.
        enqueue("""{"code":"03","data":[]}""")
        val repository = koin.get<LoginRepository>()

        runBlocking { repository.login() }
        assertEquals(token, repository.loginData.read()!!.accessToken)
        assertEquals("/v1/mobilitylabs/user/login/", server.takeRequest().path)

        runBlocking { repository.logout(token) }
        repository.removeToken()
        val logout = server.takeRequest()
        assertEquals("/v1/mobilitylabs/user/logout/", logout.path)
        assertEquals(token, logout.getHeader("accessToken"))
        // After logout and removeToken the stored session is gone, so the LiveData yields null.
        assertNull(repository.loginData.read())
    }

    @Test
    fun parkingListIsStoredWithDistances() {
        enqueue("""{"code":"00","data":[{"id":50,"category":"Aparcamiento","name":"Plaza Mayor","family":1,"typeCode":1,"familyName":"Parking",
            "longitude":-3.7074,"phone":"915000000","categoryCode":1,"address":"Plaza Mayor, 1","latitude":40.4155,"type":"Publico","icon":"p.png"}]}""")
        val repository = koin.get<ParkingRepository>()
        runBlocking { repository.getParkingList(token, user) }

        val parking = repository.parkingList.read()!!.single()
        assertEquals("Plaza Mayor", parking.name)
        // Worked value: the car park is 0.0013 degrees south and 0.0036 degrees west of the user,
        // about 0.14 km and 0.31 km at this latitude, which gives roughly 0.34 km.
        assertEquals("0.34", parking.distance)
        assertEquals(token, server.takeRequest().getHeader("accessToken"))
    }

    @Test
    fun parkingDetail() {
        enqueue("""{"code":"00","data":[{"id":50,"name":"Plaza Mayor","address":"Plaza Mayor, 1","occupation":[{"code":"ROT","name":"Rotacion","free":80,"moment":"2020-05-12T10:00:00"}]}]}""")
        val repository = koin.get<ParkingRepository>()
        // The detail call returns a Deferred that is awaited here and stores nothing; its data
        // list must hold exactly one entry.
        val detail = runBlocking { repository.getParkingDetail(token, "50").await() }.data.single()

        assertEquals("Plaza Mayor", detail.name)
        assertEquals(80, detail.occupation.single().free)
        assertEquals("/v1/citymad/places/parking/50/ES/", server.takeRequest().path)
    }

    @Test
    fun parkingAvailabilityHasItsUpdateTimeReformatted() {
        enqueue("""{"code":"00","data":[{"id":50,"name":"Plaza Mayor","address":"Plaza Mayor, 1","postalCode":"28012","isEmtPark":true,
            "lastUpd":"2020-05-12T10:05:30","freeParking":80,"geometry":{"type":"Point","coordinates":[-3.7074,40.4155]}}]}""")
        val repository = koin.get<AvailabilityRepository>()
        runBlocking { repository.getAvailabilityList(token, user) }

        val place = repository.availabilityList.read()!!.single()
        assertEquals("/v1/citymad/places/parkings/availability/", server.takeRequest().path)
        // The update time is rearranged from year-month-dayThour:minute:second to day-month-year,
        // a space, then the unchanged time.
        assertEquals("12-05-2020 10:05:30", place.lastUpd)
        assertEquals(80, place.freeParking)
        // Coordinates are stored in the feed's longitude-then-latitude order, yet the distance is
        // still 0.34 because the point matches the one in parkingListIsStoredWithDistances.
        assertEquals("-3.7074,40.4155", place.coordinates)
        assertEquals("0.34", place.distance)
    }

    @Test
    fun bicimadStationsWithDistancesAndOneStationsDetail() {
        val station = """{"id":1,"name":"Puerta del Sol A","light":1,"number":"1a","address":"Puerta del Sol 1","activate":1,"no_available":0,
            "total_bases":24,"dock_bikes":10,"free_bases":14,"reservations_count":0,"geometry":{"type":"Point","coordinates":[-3.7018,40.4172]}}"""
        // The same station body answers both the list request and the detail request, queued in
        // that order.
        enqueue("""{"code":"00","data":[$station]}""")
        enqueue("""{"code":"00","data":[$station]}""")
        val repository = koin.get<BikeRepository>()

        runBlocking { repository.getBikeStations(token, user) }
        val stored = repository.bikeStations.read()!!.single()
        assertEquals("Puerta del Sol A", stored.name)
        assertEquals(10, stored.dockBikes)
        // The station is about 0.04 km north and 0.17 km east of the user, so the distance rounds
        // to 0.18 km.
        assertEquals("0.18", stored.distance)

        val detail = runBlocking { repository.getBikeStationDetail(token, "1").await() }.data.single()
        assertEquals(14, detail.free_bases)
        assertEquals("/v1/transport/bicimad/stations/", server.takeRequest().path)
        assertEquals("/v1/transport/bicimad/stations/1/", server.takeRequest().path)
    }
}
