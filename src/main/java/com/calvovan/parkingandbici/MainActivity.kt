/*
 * MainActivity hides its content behind a spinning progress view while DataViewModel loads data,
 * then shows a bottom navigation bar with map, list and favourites graphs. Around that it wires up
 * Firebase messaging, Remote Config (which decides whether a recommended tab exists), in-app
 * updates, and forwarding of network state. The visibility of parentRoot acts as the shared
 * "loaded" flag: onRestart and the 40-second watchdog read it, and isUpdating keeps the watchdog
 * from restarting during an update. Several failure paths end in restartApp, which schedules a
 * relaunch and kills the process.
 */
package com.calvovan.parkingandbici

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvovan.core.LoadingState
import com.calvovan.parkingandbici.dialogs.ErrorDialog
import com.calvovan.parkingandbici.dialogs.InfoDialog
import com.calvovan.parkingandbici.dialogs.StandardDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.ErrorEvents
import com.calvovan.parkingandbici.firebase.FirebaseConfigManager
import com.calvovan.parkingandbici.firebase.MapEvents
import com.calvovan.parkingandbici.firebase.TrackEvents
import com.calvovan.parkingandbici.ui.base.BaseActivity
import com.calvovan.parkingandbici.ui.map.MapFragment
import com.calvovan.parkingandbici.utils.InAppUpdateUtils
import com.calvovan.parkingandbici.utils.isConnected
import com.calvovan.parkingandbici.viewmodel.DataViewModel

import java.util.Locale

import kotlin.system.exitProcess

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {

    /**
     * Watchdog created in initCountDown and cancelled in onDestroy, so it cannot fire after the
     * activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned first thing in onCreate, because verifyIfExistUpdate, onResume and onDestroy all
     * dereference it.
     */
    private lateinit var inAppUpdateUtils: InAppUpdateUtils
    /**
     * Kept as a field so that onActivityResult can pass the same dialog back when it checks for
     * the update again.
     */
    private var dialogUpdate: InfoDialog? = null
    /**
     * Set to true when the user accepts the update dialog. INSTALLED, UNKNOWN and the fallback
     * statuses set it back to false. While it is true, the watchdog does not restart the app.
     */
    private var isUpdating = false

    private val dataViewModel: DataViewModel by viewModel()
    /**
     * Null until setupBottomNavigationBar runs. Its value is the controller that
     * onSupportNavigateUp uses.
     */
    private var currentNavController: LiveData<NavController>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // onStateUpdateChange is passed as the callback, so every install status reported by
        // InAppUpdateUtils goes through that method.
        inAppUpdateUtils = InAppUpdateUtils(this@MainActivity, ::onStateUpdateChange)
        verifyIfExistUpdate()

        supportActionBar?.hide()

        initFirebaseCloudMessaging()

        // Each connectivity change from connectionLiveData is copied into the view model, for as
        // long as the activity lifecycle is active.
        connectionLiveData.observe(this, Observer { isNetworkAvailable ->
            dataViewModel.isNetworkAvailable.value = isNetworkAvailable
        })

        // Seeds the flag from isConnected right away, so the view model has a value without
        // waiting for connectionLiveData to emit.
        dataViewModel.isNetworkAvailable.value = isConnected(this)

        val geocoder = Geocoder(
            this, Locale
                .getDefault()
        )
        // The geocoder uses the device's default locale and is handed to the view model for its
        // own use.
        dataViewModel.setGeocoder(
            geocoder)

        // Initialize
        FirebaseApp.initializeApp(this)
        // Runs after FirebaseApp.initializeApp, so the config manager works on an initialized
        // Firebase app.
        initRemoteConfig()

        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        } // Else, need to wait for onRestoreInstanceState

        supportActionBar?.apply {
            title = ""
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_toolbar_extra_size)
        }
        // parentRoot stays GONE until onDataIsLoaded reveals it. The watchdog and onRestart treat
        // GONE as "data not shown yet".
        tvUpdate.visibility = View.GONE
        parentRoot.visibility = View.GONE
        animatedProgress()
        loadAllData()
        // The watchdog starts last, after the data chain has been kicked off, and times the whole
        // load from this point.
        initCountDown()
    }

    /**
     * Builds the update prompt and hands it to InAppUpdateUtils. Whether the prompt is shown
     * depends on that class's update check.
     */
    private fun verifyIfExistUpdate() {
        val msgUpdate = getString(R.string.msg_update_app)
        val tittleDialog = getString(R.string.title_update_dialog)
        dialogUpdate =
            InfoDialog(
                this@MainActivity, msgUpdate, tittleDialog, object : InfoDialog.InfoDialogListener {
                    override fun onOKSelected() {
                        inAppUpdateUtils.startForInAppUpdate()
                        // Raised only after the flow starts, so the watchdog's onFinish leaves the
                        // process alone while the update runs.
                        isUpdating = true
                    }
                }
            )

        dialogUpdate?.let { inAppUpdateUtils.initAppUpdaterAndCheckForUpdate(it) }
    }

    /**
     * NotificationChannel only exists from API 26 (O), so older devices skip channel creation. The
     * token fetch and topic subscription run on every version.
     */
    private fun initFirebaseCloudMessaging() {
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        getFirebaseToken()
        setChannelNotification()
    }

    /**
     * The token is only written to the log. Failures are logged as warnings and produce no token
     * line.
     */
    private fun getFirebaseToken() {
        // Get token
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("FB", "getInstanceId failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result?.token

                // Log
                val msg = getString(R.string.msg_token_fmt, token)
                Log.d("FB", msg)
            }
    }

    /**
     * The subscription result is only logged: success and failure choose between two string
     * resources.
     */
    private fun setChannelNotification() {
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_channel))
            .addOnCompleteListener { task ->
                var msg = getString(R.string.msg_subscribed)
                if (!task.isSuccessful) {
                    msg = getString(R.string.msg_subscribe_failed)
                }
                Log.d("FB", msg)
            }
    }

    /**
     * Runs only when the content is still hidden on return to the activity. It re-reads Remote
     * Config (and rebuilds the tabs), then reveals the content through onDataIsLoaded.
     */
    override fun onRestart() {
        super.onRestart()
        if (parentRoot.visibility == View.GONE) {
            initRemoteConfig()
            onDataIsLoaded()
        }
    }

    // Need to call this method from onRestoreInstanceState so that the initial state can be
    // retrieved from the back stacks.
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    /**
     * Fetches run in a chain: availability first, then bikes after SUCCESS_PARKING, then taxi
     * stops after SUCCESS_BIKE. A retry fetches availability again, and this one observer on
     * loadingState follows the chain.
     */
    private fun loadAllData() {
        dataViewModel.fetchAvailabilityData()

        // The observer is bound to this activity's lifecycle, so it stops receiving states once
        // the activity is destroyed.
        dataViewModel.loadingState.observe(this, Observer {
            when (it.status) {
                // Each FAILED state logs an analytics error and builds a new non-cancellable
                // ErrorDialog. Retry restarts the chain from availability.
                LoadingState.Status.FAILED -> {
                    AnalyticsManager(this).sendEvent(
                        AnalyticsEvents.ERROR.type,
                        ErrorEvents.DATA.type,
                        getString(R.string.load_data_error)
                    )

                    val dialog =
                        ErrorDialog(this, object : ErrorDialog.ErrorDialogListener {
                            override fun onTrySelected() {
                                dataViewModel.fetchAvailabilityData()
                            }
                        })
                    dialog.setCanceledOnTouchOutside(false)
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
                LoadingState.Status.SUCCESS_PARKING -> {
                    dataViewModel.fetchBikeData()
                    // Content is revealed as soon as parking data succeeds. Bikes and taxi stops
                    // keep loading after it is visible.
                    onDataIsLoaded()
                }
                LoadingState.Status.SUCCESS_BIKE -> {
                    dataViewModel.fetchTaxiStopsData()
                }
                // A network failure is logged and shown in a dialog that offers either a retry of
                // the chain or a full restart.
                LoadingState.Status.NETWORK -> {
                    networkErrorEvent()
                    showNetworkDialog()
                }
                else -> {
                }
            }
        })
    }

    private fun onDataIsLoaded() {
        // The 2000 ms wait runs on the main thread without blocking it. After it, the action bar
        // and content appear and the spinner stops.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            supportActionBar?.show()
            parentRoot.visibility = View.VISIBLE
            animatedProgress.clearAnimation()
        }
        // Runs immediately, before the 2-second reveal finishes, so the map is set up while still
        // hidden.
        reloadMap()
    }

    private fun networkErrorEvent() {
        AnalyticsManager(this).sendEvent(
            AnalyticsEvents.ERROR.type,
            ErrorEvents.NETWORK.type,
            getString(R.string.network_error)
        )
    }

    private fun showNetworkDialog() {
        val dialog =
            StandardDialog(this, object : StandardDialog.StandardDialogListener {
                override fun onTrySelected() {
                    dataViewModel.fetchAvailabilityData()
                }

                override fun onRestartSelected() {
                    restartApp()
                }
            })
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Relaunches the app through a PendingIntent that opens MainActivity with request code 101.
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with that code.
     */
    private fun restartApp() {
        val mPendingIntentId = 101
        val mIntent = Intent(applicationContext, MainActivity::class.java)
        val mPendingIntent = PendingIntent.getActivity(
            applicationContext,
            mPendingIntentId,
            mIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        val mgr =
            applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires 100 ms after now on wall-clock time. exitProcess(0) then ends this
        // process, so the relaunch starts a fresh one.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
        exitProcess(0)
    }

    /**
     * The list order (map, list, fav) is the order of the navigation graphs passed in. The
     * returned LiveData is kept for up navigation.
     */
    private fun setupBottomNavigationBar() {
        val bottomNavigationView: BottomNavigationView = bottom_nav
        val navGraphIds = listOf(
            R.navigation.map,
            R.navigation.list,
            R.navigation.fav
        )

        currentNavController = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )
    }

    private fun animatedProgress() {
        val rotateAniClockWise =
            AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_anticlockwise)  //Con esta linea es ANTICLOCKWISE
        // INFINITE repeats keep the spinner turning until onDataIsLoaded calls clearAnimation.
        rotateAniClockWise.repeatCount = Animation.INFINITE
        animatedProgress.startAnimation(rotateAniClockWise)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false while no controller exists yet or its LiveData has no value.
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // Only the location request code from MapFragment is handled. super still receives every
        // result.
        when (requestCode) {
            MapFragment.LOCATION_PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsManager(this).sendEvent(
                        AnalyticsEvents.MAP.type,
                        MapEvents.LOCATION.type,
                        getString(R.string.accepted_loc)
                    )
                } else {
                    AnalyticsManager(this).sendEvent(
                        AnalyticsEvents.MAP.type,
                        MapEvents.LOCATION.type,
                        getString(R.string.rejected_loc)
                    )
                }
                // The map is rebuilt whether or not permission was granted, so it reflects the new
                // permission state either way.
                reloadMap()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Tab order is parking, bicimad, taxis, with recommended appended as a fourth tab only when
     * the Remote Config flag is true. With a false or null flag, three tabs are set; with true,
     * four.
     */
    private fun createTabsSection() {
        val tabs = mutableListOf<String>()
        if (!tabs.contains(getString(R.string.parking))) {
            tabs.add(getString(R.string.parking))
        }
        if (!tabs.contains(getString(R.string.bicimad))) {
            tabs.add(getString(R.string.bicimad))
        }
        if (!tabs.contains(getString(R.string.taxis))) {
            tabs.add(getString(R.string.taxis))
        }

        dataViewModel.isRecommendedAvailable.value?.let { recommended ->
            if (recommended && !tabs.contains(getString(R.string.recommended))) {
                tabs.add(getString(R.string.recommended))
            }
        }

        dataViewModel.setTabs(tabs)
    }

    /**
     * Looks at the first child fragment of the nav host and acts only if it is a MapFragment. With
     * another tab on screen, nothing is rebuilt.
     */
    private fun reloadMap() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val mapFragment = navHostFragment.childFragmentManager.fragments[0]
        if (mapFragment is MapFragment) {
            // markerSelected = true and tabPosition = 3 are passed to MapFragment as they stand.
            mapFragment.setupClusterManager(markerSelected = true, tabPosition = 3)
        }
    }

    private fun setTaxiStopMarker(taxiStopId: String) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val mapFragment = navHostFragment.childFragmentManager.fragments[0]
        if (mapFragment is MapFragment) {
            mapFragment.centerTaxiStop(taxiStopId)
        }
    }

    /**
     * Switches the bottom bar to the map item, then waits 1000 ms before centring. If the first
     * child fragment is still not a MapFragment at that point, setTaxiStopMarker does nothing.
     */
    fun openMapSectionForTaxiStop(taxiStopId: String) {
        bottom_nav.selectedItemId = R.id.mapping
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            setTaxiStopMarker(taxiStopId)
        }
    }

    /**
     * Método que inicializa RemoteConfig
     */
    private fun initRemoteConfig() {
        FirebaseConfigManager(this).init(object :
            FirebaseConfigManager.RemoteConfigCallback {
            // The tabs are built only once Remote Config answers, so the recommended flag is
            // already stored when createTabsSection reads it.
            override fun onResult(remoteConfig: FirebaseRemoteConfig) {
                dataViewModel.setRecommendedConfig(
                    remoteConfig.getBoolean(FirebaseConfigManager.RECOMMENDED))
                createTabsSection()
            }
        })
    }

    /**
     * Releases the update listener and stops the watchdog. When a user location is known, it sends
     * a LOC_END track event with its latitude and longitude.
     */
    override fun onDestroy() {
        super.onDestroy()
        inAppUpdateUtils.unregisterListener()
        countDownTimer?.cancel()
        if (dataViewModel.userLocation.value != null) {
            dataViewModel.userLocation.value?.let {
                AnalyticsManager(this).sendTrackEvent(
                    AnalyticsEvents.TRACK.type,
                    TrackEvents.LOC_END.type, it.latitude, it.longitude
                )
            }
        }
    }

    private fun initCountDown() {
        // Runs 40000 ms with 1000 ms ticks that do nothing. Example: if data is revealed at 5 s,
        // parentRoot is visible at 40 s and nothing happens; if the content is still hidden and no
        // update is running, the app restarts.
        countDownTimer = object : CountDownTimer(40000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (parentRoot.visibility == View.GONE && !isUpdating) {
                    restartApp()
                }
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Resuming the activity installs an update that finished downloading while the app was in
        // the background.
        inAppUpdateUtils.ifUpdateDownloadedThenInstall()
    }

    /**
     * DOWNLOADING and INSTALLING hide the content and show tvUpdate, and PENDING changes nothing.
     * INSTALLED and UNKNOWN clear isUpdating and restart the app. Any other status, such as FAILED
     * or CANCELED, clears isUpdating and reveals the content instead.
     */
    private fun onStateUpdateChange(status: Int) {
        when (status) {
            InstallStatus.DOWNLOADED -> {
                // Applies the downloaded update through InAppUpdateUtils.
                inAppUpdateUtils.completeUpdate()
            }
            InstallStatus.DOWNLOADING -> {
                parentRoot.visibility = View.GONE
                tvUpdate.visibility = View.VISIBLE
                return
            }
            InstallStatus.INSTALLED -> {
                tvUpdate.visibility = View.GONE
                isUpdating = false
                restartApp()
            }
            InstallStatus.INSTALLING -> {
                parentRoot.visibility = View.GONE
                tvUpdate.visibility = View.VISIBLE
                return
            }
            InstallStatus.PENDING -> {
                return
            }
            InstallStatus.UNKNOWN -> {
                tvUpdate.visibility = View.GONE
                isUpdating = false
                restartApp()
            }
            else -> {
                tvUpdate.visibility = View.GONE
                isUpdating = false
                onDataIsLoaded()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // The request code of InAppUpdateUtils' update flow. If the user declines or cancels,
            // availability is checked again with the same dialog.
            InAppUpdateUtils.REQUEST_CODE_UPDATE -> {
                if (resultCode != RESULT_OK) {
                    inAppUpdateUtils.checkUpdateAvailable(dialogUpdate)
                }
            }
        }
    }
}
