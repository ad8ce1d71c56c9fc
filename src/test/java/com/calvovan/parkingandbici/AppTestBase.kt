/*
 * Base for app-level tests that drive MainActivity under Robolectric against the Valencia feeds
 * served locally. startServer installs a dispatcher that answers each request by path from the
 * mutable fields, starts the server, points valencia.api.url at it, grants location permissions
 * and enables GPS. stopApp stops Koin and the server after each test. Tests call startMain to open
 * the app, then use waitFor, idle and advance to let it work, and texts to read what it shows.
 */
package com.calvovan.parkingandbici

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Runs the app as a device would: Robolectric creates the Application from the manifest (which
 * starts Koin) and the launcher activity; the Valencia API is a MockWebServer on loopback that
 * serves [parkings], [bikes] and [taxis]; the GPS reports [userLat], [userLng].
 */
abstract class AppTestBase {

    protected val server = MockWebServer()
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Mutable so that a test can change a feed, or the parkings status through parkingsCode,
     * before the app asks for it; the dispatcher reads these fields on every request.
     */
    protected var parkings = PARKINGS
    protected var bikes = BIKES
    protected var taxis = TAXIS
    protected var parkingsCode = 200
    protected val userLat = 39.4699
    protected val userLng = -0.3763

    @Before
    fun startServer() {
        // Routing by path ending makes the base URL's prefix irrelevant; any /gps/ query gets
        // AROUND, and every other path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.endsWith("Tra-aparcamientos/JSON") -> MockResponse().setResponseCode(parkingsCode).setBody(parkings)
                    path.endsWith("Valenbisi/JSON") -> MockResponse().setBody(bikes)
                    path.endsWith("tra-paradas-taxis/JSON") -> MockResponse().setBody(taxis)
                    path.contains("/gps/") -> MockResponse().setBody(AROUND)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("valencia.api.url", server.url("/").toString())
        // Permissions and an enabled GPS provider have to be in place before the activity starts
        // and asks for location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun stopApp() {
        // startKoin refuses to run while a Koin context is started, so the one the Application
        // started is stopped before the next test's Application starts another.
        stopKoin()
        server.shutdown()
    }

    /** A fix from the device's GPS, which the fused-location stand-in hands on. */
    protected fun gpsFix(lat: Double = userLat, lng: Double = userLng) {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lng
                time = System.currentTimeMillis()
            })
    }

    /** Starts the launcher activity, gives a GPS fix once the map asks for one and waits past the splash. */
    protected fun startMain(): ActivityController<MainActivity> {
        // setup creates, starts and resumes the activity and makes it visible; the main looper
        // then runs once so that the app can ask for location before the fix arrives.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        gpsFix()
        waitFor { controller.get().findViewById<View>(R.id.parentRoot).visibility == View.VISIBLE }
        return controller
    }

    /** Runs the main looper, letting the IO threads work, until [done] or about 20 s of app time. */
    protected fun waitFor(done: () -> Boolean) {
        // Each of up to 200 rounds runs pending main-looper work, checks done, sleeps 20 ms of
        // real time for background threads, then advances the main looper by 100 ms. The 200
        // rounds of 100 ms give the 20 s limit, with about 4 s of real sleep.
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // Fails the test when done never became true.
        throw AssertionError("the app did not get there")
    }

    protected fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Moves the main looper's clock forward by millis, running whatever falls due on the way, for
     * delayed work such as timers.
     */
    protected fun advance(millis: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of the shown TextViews under [view], in order. */
    protected fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so nothing under it is listed.
        view.visibility != View.VISIBLE -> emptyList()
        // Any TextView subclass is listed, buttons included.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private fun feature(props: String, x: Double, y: Double) =
            """{"type":"Feature","properties":{$props},"geometry":{"type":"Point","coordinates":[$x,$y]}}"""

        private fun collection(vararg features: String) =
            """{"type":"FeatureCollection","crs":{"type":"name","properties":{"name":"urn:ogc:def:crs:EPSG::25830"}},"features":[${features.joinToString(",")}]}"""

        /**
         * Three car parks and two stations given as projected points in the system named in crs;
         * the TAXIS features carry only a geometry.
         */
        val PARKINGS = collection(
            feature(""""nombre":"Plaza de la Reina","direccion":"Plaza de la Reina","numeropol":"1","tipo":"Rotacion","plazastota":"330"""", 725757.9, 4372734.1),
            feature(""""nombre":"Mercado Central","direccion":"Calle Palafox","numeropol":"2","tipo":"Rotacion","plazastota":"410"""", 725250.0, 4372550.0),
            feature(""""nombre":"Estacion del Norte","direccion":"Calle Xativa","numeropol":"3","tipo":"Rotacion","plazastota":"260"""", 725700.0, 4371810.0)
        )
        val BIKES = collection(
            feature(""""name":"12_PLAZA_DE_LA_REINA","number":"12","address":"Plaza de la Reina","open":"T","available":"8","free":"12","total":"20","ticket":"T","updated_at":"2020-05-12T10:05:30"""", 725800.0, 4372700.0),
            feature(""""name":"23_MERCADO_CENTRAL","number":"23","address":"Calle Palafox","open":"T","available":"2","free":"18","total":"20","ticket":"T","updated_at":"2020-05-12T10:05:30"""", 725300.0, 4372500.0)
        )
        val TAXIS = collection(
            """{"type":"Feature","geometry":{"type":"Point","coordinates":[725900.0,4372300.0]}}""",
            """{"type":"Feature","geometry":{"type":"Point","coordinates":[725100.0,4371900.0]}}"""
        )
        /**
         * Answers every /gps/ query, whether for parkings or bikes, with the same single entry.
         */
        const val AROUND = """[{"latDestino":39474300,"lonDestino":-375200,"distancia":150,"titulo":"Plaza de la Reina","mensaje":"Plaza de la Reina\nPlazas libres: 87"}]"""
    }
}
