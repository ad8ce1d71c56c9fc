/*
 * Runs the two cities' data layers against the services the system properties name and prints what
 * each returns, with no assertions. Each method starts Koin with one city's modules through start,
 * fetches with runBlocking, then reads what the repositories stored through read, which waits for
 * Room's LiveData to deliver. The name-ascending order makes a_donostia run before b_madrid. After
 * each method, stop closes the database and stops Koin so that the next method can start Koin
 * again.
 */
package com.calvovan.core

import android.app.Application
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.calvovan.core.local.LocalDB
import com.calvovan.core.repository.AvailabilityRepository
import com.calvovan.core.repository.BikeRepository
import com.calvovan.core.repository.LoginRepository
import com.calvovan.core.repository.ParkingRepository
import com.calvovan.core.repository.donostia.DBiziRepository
import com.calvovan.core.repository.donostia.DonostiaParkingRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Not a test: the README's example command runs it. Each city runs as its own app would, with its
 * own database: Koin started with the city's modules, each repository call of that layer made
 * once against the APIs that the system properties donostia.api.url and emt.api.url name, and
 * what came back printed.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CoreExample {

    /**
     * Read on each use; Robolectric supplies the application of the test in progress.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by start and read by stop, so stop relies on start having run earlier in the same
     * method.
     */
    private lateinit var koin: Koin

    @Test
    fun a_donostia() {
        val koin = start(donostiaCoreModules)
        // The point in Donostia from which the printed distances are measured.
        val user = location(43.3183, -1.9812)
        // A Geocoder on the Robolectric application, passed where the core tests pass null.
        val geocoder = Geocoder(app)
        println("== Donostia (${System.getProperty("donostia.api.url")}), from ${user.latitude},${user.longitude} ==")

        val parkings = koin.get<DonostiaParkingRepository>()
        // The fetch stores its results in Room, so the list is read back from the LiveData and not
        // from a return value.
        runBlocking { parkings.getAvailabilityList(user, geocoder) }
        val places = parkings.availabilityList.read().orEmpty()
        println("Car parks:")
        places.forEach { println("  ${it.name}: ${it.freeParking} free places, ${it.distance} km, updated ${it.lastUpd}") }

        // The Donostia layer keeps a car park's note id where the other cities keep a postal code.
        val noteId = places.first().postalCode
        // Fetches and stores the detail for that note id, which getDetailParkingById then reads
        // back; the !! assumes the first car park had a note id.
        runBlocking { parkings.getParkingDetail(user, geocoder, noteId) }
        parkings.getDetailParkingById(noteId!!)?.let {
            println("Detail by note id $noteId: ${it.name}, ${it.freePlaces} of ${it.rotatingPlaces} free, " +
                "residents ${it.residentPlacesFree} of ${it.residentPlaces}, prices ${it.prices}, ${it.distance} km")
        }
        // Takes the last car park, so when the list holds more than one entry the name lookup runs
        // on a different entry from the note-id lookup.
        val name = places.last().name
        runBlocking { parkings.getParkingDetailByName(user, geocoder, name) }
        parkings.getDetailParkingByName(name!!)?.let {
            println("Detail by name $name: note id ${it.noteId}, ${it.freePlaces} free, at ${it.coordinates}, ${it.distance} km")
        }

        val bikes = koin.get<DBiziRepository>()
        runBlocking { bikes.getBikeStations(user, geocoder) }
        println("DBizi stations:")
        bikes.bikeStations.read().orEmpty().forEach { println("  ${it.number} ${it.name}: ${it.totalBases} bases, ${it.distance} km") }
    }

    @Test
    fun b_madrid() {
        val koin = start(coreModules)
        val user = location(40.4168, -3.7038)
        println("== Madrid EMT (${System.getProperty("emt.api.url")}), from ${user.latitude},${user.longitude} ==")

        val login = koin.get<LoginRepository>()
        // Logging in stores the session, and its access token authorises every Madrid call below,
        // so this call has to come first.
        runBlocking { login.login() }
        val session = login.loginData.read()!!
        val token = session.accessToken
        println("Session stored: ${session.userName}, token $token, ${session.tokenSecExpiration} s from ${session.updatedAt}")

        val parkings = koin.get<ParkingRepository>()
        runBlocking { parkings.getParkingList(token, user) }
        val list = parkings.parkingList.read().orEmpty()
        println("Car parks:")
        list.forEach { println("  ${it.id} ${it.name}, ${it.address}: ${it.distance} km") }
        // Unlike the list calls, the detail call returns a Deferred that is awaited here and
        // nothing is read from Room; single() expects exactly one entry in data.
        val detail = runBlocking { parkings.getParkingDetail(token, list.first().id.toString()).await() }.data.single()
        println("Detail of ${detail.id}: ${detail.name}, ${detail.address}, ${detail.schedule}, " +
            detail.occupation.joinToString { "${it.free} ${it.name} at ${it.moment}" })

        val availability = koin.get<AvailabilityRepository>()
        runBlocking { availability.getAvailabilityList(token, user) }
        println("Free places:")
        availability.availabilityList.read().orEmpty().forEach {
            println("  ${it.name}: ${it.freeParking} free places, ${it.distance} km, updated ${it.lastUpd}")
        }

        val bikes = koin.get<BikeRepository>()
        runBlocking { bikes.getBikeStations(token, user) }
        val stations = bikes.bikeStations.read().orEmpty()
        println("BiciMAD stations:")
        stations.forEach { println("  ${it.id} ${it.name}: ${it.dockBikes} bikes, ${it.freeBases} free bases, ${it.distance} km") }
        val station = runBlocking { bikes.getBikeStationDetail(token, stations.first().id.toString()).await() }.data.single()
        println("Station ${station.id}: ${station.name}, ${station.address}, ${station.dock_bikes} of ${station.total_bases} bases with a bike")

        // Ends the session on the server with the token, then removes the stored session, which
        // the last line prints to show what is left.
        runBlocking { login.logout(token) }
        login.removeToken()
        println("Logged out and token removed; session stored: ${login.loginData.read()}")
    }

    @After
    fun stop() {
        // Closed before stopKoin, while the container can still hand out the database.
        koin.get<LocalDB>().close()
        stopKoin()
    }

    /**
     * Starts Koin on the test application with the given modules and keeps the container for stop.
     */
    private fun start(modules: List<Module>): Koin {
        koin = startKoin {
            androidContext(app)
            modules(modules)
        }.koin
        return koin
    }

    private fun location(lat: Double, lng: Double) = Location("gps").apply {
        latitude = lat
        longitude = lng
    }

    /** The latest value that Room hands an observer, once its queries off the main thread have settled. */
    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        // Fifty rounds of a 20 ms sleep followed by a main-looper run give about one second of
        // wall time. The sleep lets background queries finish, and the looper run delivers their
        // posted results to the observer. If nothing arrives in that time, null is returned.
        repeat(50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return value
    }
}
