package com.calvovan.parkingandbici

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Not a test: the README's start command runs it. It starts the app in Robolectric as a device
 * would (the Application from the manifest, then the launcher activity), with the location
 * permission granted and a GPS fix in the centre of Valencia, against the API that the system
 * property valencia.api.url names; past the splash it prints what the screen shows, then the list
 * tab, and saves a screenshot of each when native graphics run here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * A getter, so it is the application Robolectric created for this run.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun run() {
        // The fix is only delivered to the app with the permission granted and GPS enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<View>(R.id.parentRoot)
        // At most 300 rounds, each of 100 ms of looper time plus 50 ms of real time for the
        // network, or about 15 s of sleeping in all.
        for (i in 0 until 300) {
            // Each round sends a fresh fix, stamped with the current time.
            locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.4699
                longitude = -0.3763
                time = System.currentTimeMillis()
            })
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // parentRoot becomes visible once the app is past the splash.
            if (content.visibility == View.VISIBLE) break
            Thread.sleep(50)
        }
        // The run ends without failing, so the printed hint is the only sign that it did not
        // finish.
        if (content.visibility != View.VISIBLE) {
            println("The app is still on the splash screen: is the API at ${System.getProperty("valencia.api.url")} answering?")
            return
        }
        show(activity.window.decorView, "map")
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.listing
        // Gives the list tab 2 s of looper time and 1 s of real time to load and draw.
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        show(activity.window.decorView, "list")
    }

    private fun show(root: View, name: String) {
        println("== The screen ($name tab) ==")
        texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
        try {
            // This throws when the view has zero width or height, or when native graphics are
            // missing; the catch covers both.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory; the printed path assumes it is the
            // app module.
            val file = File("target/screen-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screenshot: app/${file.path})")
        } catch (e: Throwable) {
            println("  (no screenshot: native graphics don't run here: $e)")
        }
    }

    /**
     * A hidden view's whole subtree is skipped, and only TextView text is collected.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
