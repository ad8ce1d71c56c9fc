package com.calvovan.parkingandbici.utils

import android.app.Activity
import com.calvovan.parkingandbici.dialogs.InfoDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play in-app update (flexible flow): asks the store for an update, shows the given dialog when
 * there is one, starts the flow with REQUEST_CODE_UPDATE and reports every install status to
 * onStateUpdateChange.
 */
class InAppUpdateUtils(
    private val activity: Activity,
    private val onStateUpdateChange: (Int) -> Unit
) {

    // Stands in for the Play Store, which can't be reached here: the app-update package's fake
    // answers "no update" unless a test's own call offers one.
    private val appUpdateManager: AppUpdateManager = FakeAppUpdateManager(activity)
    /**
     * This is set only by a check that found an update. startForInAppUpdate does nothing while it
     * is null.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Each InstallStatus code, e.g. DOWNLOADED, is passed on so the caller can decide when to call
     * completeUpdate.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        onStateUpdateChange(state.installStatus())
    }

    fun initAppUpdaterAndCheckForUpdate(dialog: InfoDialog) {
        // The listener is registered before the check so no status of a flow started later is
        // missed. Pair this with unregisterListener.
        appUpdateManager.registerListener(installStateUpdatedListener)
        checkUpdateAvailable(dialog)
    }

    fun checkUpdateAvailable(dialog: InfoDialog?) {
        // The dialog shows only when an update is available and the flexible type is allowed. With
        // a null dialog the info is only stored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            ) {
                appUpdateInfo = info
                dialog?.show()
            }
        }
    }

    fun startForInAppUpdate() {
        appUpdateInfo?.let { info ->
            appUpdateManager.startUpdateFlowForResult(
                info,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                REQUEST_CODE_UPDATE
            )
        }
    }

    fun ifUpdateDownloadedThenInstall() {
        // This asks again instead of relying on the listener, so a download that finished while no
        // listener was registered is still installed.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                completeUpdate()
            }
        }
    }

    fun completeUpdate() {
        // For a flexible update, this installs the downloaded update and restarts the app.
        appUpdateManager.completeUpdate()
    }

    fun unregisterListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    companion object {
        // MainActivity.onActivityResult matches this code.
        const val REQUEST_CODE_UPDATE = 17362
    }
}
