/*
 * Starts MainActivity from scratch, with a failing car-park endpoint or with no network, and
 * checks the dialogs, analytics events and requests that follow. launch does not wait for the
 * content. Each test polls for the dialog it expects, reads its texts and presses its non-restart
 * button. Requests are read as paths and drained on every call, so each count covers only the span
 * since the previous requests() or parkingRequests() call. Connectivity is set on Robolectric's
 * shadow ConnectivityManager before launch, and the last test invokes the registered network
 * callbacks itself.
 */
package com.calvovan.parkingandbici

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.calvovan.parkingandbici.dialogs.ErrorDialog
import com.calvovan.parkingandbici.dialogs.StandardDialog
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

/** Load failures (job 2) and connectivity (job 9), from the app's start. Never presses "restart". */
@RunWith(RobolectricTestRunner::class)
class LoadFailureTest : AppTestBase() {

    /**
     * Looked up from the application on each use, the same service the app registers its network
     * callbacks with.
     */
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val viewModel get() = GlobalContext.get().get<DataViewModel>()

    /**
     * Replaces the active network with a Wi-Fi one whose connected state follows the flag. The
     * last test still calls the registered callbacks itself after this.
     */
    private fun network(connected: Boolean) = shadowOf(connectivity).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected
        )
    )

    /** Starts the app without waiting for its content, which a failed load keeps hidden. */
    private fun launch(): MainActivity {
        // Clears the logged analytics events, so errorEvents sees only those from this launch.
        FirebaseAnalytics.getLoggedEvents().clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        gpsFix()
        return activity
    }

    /** The paths the app asked for since the last call. */
    private fun requests() = generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.map { it.path!! }.toList()

    /** How many times the app asked for the car parks since the last call. */
    private fun parkingRequests() = requests().count { it.endsWith("Tra-aparcamientos/JSON") }

    private fun contentShown(activity: MainActivity) =
        activity.findViewById<View>(R.id.parentRoot).visibility == View.VISIBLE

    /**
     * Keeps the events whose category is "error", in the order they were logged, as (action,
     * label) pairs.
     */
    private fun errorEvents() = FirebaseAnalytics.getLoggedEvents().map { it.second }
        .filter { it.getString("category") == "error" }.map { it.getString("action") to it.getString("label") }

    @Test
    fun apiErrorShowsErrorDialogWhoseTryLoadsAgain() {
        // The car-park endpoint answers 500, so the first load fails.
        parkingsCode = 500
        val activity = launch()
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        val dialog = ShadowDialog.getLatestDialog() as ErrorDialog
        assertEquals(listOf("Error", "No se han podido cargar los datos.", "Cancelar", "Reintentar"), texts(dialog.binding.root))
        assertEquals("data" to "Error al cargar los datos", errorEvents().first())
        // The failure is not retried on its own: there is a single car-park request before the
        // dialog.
        assertEquals(1, parkingRequests())
        assertFalse(contentShown(activity))

        // Set back to 200 before the retry, so the load started by the button succeeds.
        parkingsCode = 200
        dialog.binding.buttonTry.performClick()
        waitFor { contentShown(activity) }
        // Waits until the taxi stops are loaded as well, so the counts below cover the whole
        // retry.
        waitFor { viewModel.taxiStopsData.value.orEmpty().isNotEmpty() }
        // One chain of loads: the retry adds no second follower of the loading states.
        val paths = requests()
        assertEquals(1, paths.count { it.endsWith("Tra-aparcamientos/JSON") })
        assertEquals(1, paths.count { it.endsWith("Valenbisi/JSON") })
    }

    @Test
    fun noNetworkAndNothingCachedShowsNoNetworkDialogWhoseContinueLoadsAgain() {
        network(false)
        val activity = launch()
        waitFor { ShadowDialog.getLatestDialog() is StandardDialog }
        val dialog = ShadowDialog.getLatestDialog() as StandardDialog
        assertEquals(listOf("Sin conexión", "Comprueba tu conexión a internet.", "Reiniciar", "Continuar"), texts(dialog.binding.root))
        // Only the network event is logged, with no data error.
        assertEquals(listOf("network" to "Error de red"), errorEvents())
        assertFalse(contentShown(activity))

        // Still offline, "continue" loads again from what the local store holds (the map has read it).
        waitFor { viewModel.availabilityData.value != null }
        dialog.binding.buttonOk.performClick()
        waitFor { contentShown(activity) }
        // No car-park request: the content came from the local store alone.
        assertEquals(0, parkingRequests())
    }

    @Test
    fun networkChangeReachesViewModelAndTheNextLoadFollowsIt() {
        network(false)
        val activity = launch()
        waitFor { ShadowDialog.getLatestDialog() is StandardDialog }
        // Copied into a list before the network changes. A single callback means the app
        // registered once.
        val callbacks = shadowOf(connectivity).networkCallbacks.toList()
        assertEquals(1, callbacks.size)

        network(true)
        // The network is set to connected before onAvailable, so the manager already reports it as
        // up when the app is told.
        callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        assertEquals(true, viewModel.isNetworkAvailable.value)
        (ShadowDialog.getLatestDialog() as StandardDialog).binding.buttonOk.performClick()
        waitFor { contentShown(activity) }
        // Now online, the load asks the server for the car parks once.
        assertEquals(1, parkingRequests())

        // The network info is left connected here, so the false value can only come from onLost
        // reaching the view model.
        callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        idle()
        assertEquals(false, viewModel.isNetworkAvailable.value)
    }
}
