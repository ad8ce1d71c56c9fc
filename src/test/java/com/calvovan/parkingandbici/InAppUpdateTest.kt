package com.calvovan.parkingandbici

import android.app.Activity
import android.app.AlarmManager
import android.view.View
import com.calvovan.parkingandbici.dialogs.InfoDialog
import com.calvovan.parkingandbici.utils.InAppUpdateUtils
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** In-app update (job 10); the Play Store is the app-update package's FakeAppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest : AppTestBase() {

    /**
     * Reads a private field by reflection; if the field is renamed, this throws
     * NoSuchFieldException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Both names must match the private fields of MainActivity and InAppUpdateUtils.
     */
    private val MainActivity.updates: InAppUpdateUtils get() = field("inAppUpdateUtils")
    private val MainActivity.store: FakeAppUpdateManager get() = updates.field("appUpdateManager")

    /**
     * The store offers an update and the app asks it again as it does at start (it asks in
     * onCreate, before a test can reach the stand-in made there); gives the dialog shown.
     */
    private fun offerUpdate(activity: MainActivity): InfoDialog {
        activity.store.setUpdateAvailable(2)
        // Passes the activity's own dialog, so the one shown here is the one its result handling
        // shows again.
        activity.updates.checkUpdateAvailable(activity.field("dialogUpdate"))
        idle()
        return ShadowDialog.getLatestDialog() as InfoDialog
    }

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Runs [block] with the process exit refused (restartApp ends in exitProcess); tells whether it was tried. */
    private fun exitTried(block: () -> Unit): Boolean {
        var tried = false
        val previous = System.getSecurityManager()
        // Every other permission is allowed, including putting the previous manager back.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            // Throwing stops the JVM from exiting; the flag records that exit was asked for.
            override fun checkExit(status: Int) {
                tried = true
                throw SecurityException("exit refused by the test")
            }
        })
        try {
            block()
            // The exit may come from posted work, so idling runs inside the try.
            idle()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(previous)
        }
        return tried
    }

    @Test
    fun offeredUpdateIsDownloadedAndInstalled() {
        val activity = startMain().get()
        // The store starts with no update, so the start-up check shows nothing.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.shown(R.id.tvUpdate))

        val store = activity.store
        val dialog = offerUpdate(activity)
        assertEquals(
            listOf("Actualización disponible", "Hay una nueva versión de la aplicación. ¿Quieres actualizarla?", "Cancelar", "Aceptar"),
            texts(dialog.binding.root)
        )
        dialog.binding.buttonOk.performClick()
        // Accepting the app's dialog opens the store's own confirmation.
        assertTrue(store.isConfirmationDialogVisible)

        store.userAcceptsUpdate() // PENDING changes nothing
        idle()
        // While PENDING, the content stays shown and the update notice stays hidden.
        assertTrue(activity.shown(R.id.parentRoot))
        assertFalse(activity.shown(R.id.tvUpdate))
        store.downloadStarts()
        idle()
        // A download in progress swaps the content for the update notice.
        assertFalse(activity.shown(R.id.parentRoot))
        assertTrue(activity.shown(R.id.tvUpdate))
        store.downloadCompletes() // DOWNLOADED: the app installs it, INSTALLING
        idle()
        // The splash is visible only once the app asks the store to complete the update.
        assertTrue(store.isInstallSplashScreenVisible)
        assertFalse(activity.shown(R.id.parentRoot))
        assertTrue(activity.shown(R.id.tvUpdate))

        assertTrue(exitTried { store.installCompletes() }) // INSTALLED restarts the app
        assertFalse(activity.shown(R.id.tvUpdate))
        // The restart sets an alarm whose pending intent opens MainActivity again.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(MainActivity::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun cancelledDeclinedAndUnknownUpdates() {
        val activity = startMain().get()
        val store = activity.store
        val dialog = offerUpdate(activity)
        dialog.binding.buttonOk.performClick()
        store.userAcceptsUpdate()
        store.downloadStarts()
        idle()
        assertTrue(activity.shown(R.id.tvUpdate))

        store.userCancelsDownload() // CANCELED, as any other status: back to the content
        idle()
        assertFalse(activity.shown(R.id.tvUpdate))
        // The content comes back only after a delay, which 2500 ms covers.
        advance(2500)
        assertTrue(activity.shown(R.id.parentRoot))

        // The update flow comes back declined: the app asks the store again and offers it again.
        assertFalse(dialog.isShowing)
        shadowOf(activity).callOnActivityResult(InAppUpdateUtils.REQUEST_CODE_UPDATE, Activity.RESULT_CANCELED, null)
        idle()
        // The same dialog instance is shown again rather than a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertTrue(dialog.isShowing)

        // UNKNOWN (which the stand-in never reports) restarts the app.
        val unknown = object : InstallState() {
            override fun installErrorCode() = 0
            override fun installStatus() = InstallStatus.UNKNOWN
            override fun bytesDownloaded() = 0L
            override fun totalBytesToDownload() = 0L
            override fun packageName() = activity.packageName
        }
        // The listener is read from its private field so the test can feed it a state directly.
        val listener = activity.updates.field<InstallStateUpdatedListener>("installStateUpdatedListener")
        assertTrue(exitTried { listener.onStateUpdate(unknown) })
        assertFalse(activity.shown(R.id.tvUpdate))
    }
}
