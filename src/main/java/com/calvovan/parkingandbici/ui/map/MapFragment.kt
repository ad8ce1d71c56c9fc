/*
 * Shows parking places, bike stations and taxi stops as clustered markers on a map, and follows
 * the user's location. The three DataViewModel observers only store each new list; markers are
 * built from whatever the lists hold when setupClusterManager runs, first from onMapReady and
 * later from the layer filter dialog. onMapReady creates the ClusterManager, routes the map's
 * marker, camera and info-window events through it and picks a detail screen by item type.
 * Location tracking is set up in onCreate: a settings check, or a resolved settings dialog, starts
 * updates, onPause removes them and onResume restarts them. Each fix is passed to the view model.
 */
package com.calvovan.parkingandbici.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.dialogs.LayersDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.MapEvents
import com.calvovan.parkingandbici.firebase.TrackEvents
import com.calvovan.parkingandbici.ui.base.BaseFragment
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import com.calvovan.parkingandbici.viewmodel.DataViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Start empty so the add methods have something to loop over before the observers deliver
     * data; an observer may later store null, which the ?.let calls in addClusterItems skip.
     */
    private var listOfParking: List<FreePlace>? = ArrayList()
    private var listOfBikes: List<Station>? = ArrayList()
    private var listOfTaxiStops: List<TaxiStop>? = ArrayList()
    private val dataViewModel by viewModel<DataViewModel>()

    private var layersSelected = initialLayersChecked()
    /**
     * Grows by one on each cluster click and goes back to 0 on a single-item click, so repeated
     * cluster clicks zoom in faster and faster.
     */
    var counterZoom = 0
    private var zoomByDefault: Float = 10.0f

    companion object {
        /**
         * Sent with every permission request; nothing in this class reads it back.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1
        /**
         * Matched in onActivityResult to pick up the answer to the location settings dialog.
         */
        private const val REQUEST_CHECK_SETTINGS = 2
        /**
         * Initial camera centre, used at zoom 12 in onMapReady.
         */
        const val LAT_VALENCIA = 39.4653219
        const val LNG_VALENCIA = -0.3791234
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // activity!! throws if the fragment is not attached yet; the client is used later by
        // startLocationUpdates and onPause.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Must be assigned before createLocationRequest below, because a successful settings check
        // calls startLocationUpdates, which registers this callback.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the latest fix of a batch is kept; it is pushed to the view model and also
                // logged as a tracking event when a context is present.
                lastLocation = locationResult.lastLocation
                setUserLocation(lastLocation.latitude, lastLocation.longitude)
                context?.let {
                    AnalyticsManager(it).sendTrackEvent(
                        AnalyticsEvents.TRACK.type,
                        TrackEvents.LOC_INIT.type,
                        lastLocation.latitude,
                        lastLocation.longitude
                    )
                }

            }
        }

        createLocationRequest()
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Created in onMapReady; setupClusterManager, the add methods and CustomRenderer all need it,
     * so they must not run before the map is ready.
     */
    lateinit var clusterManager: ClusterManager<MarkerClusterItem>
    /**
     * Assigned only in onMapReady; setUpMap, centerTaxiStop and setupClusterManager throw an
     * uninitialized-property error if called earlier.
     */
    private lateinit var map: GoogleMap
    private lateinit var lastLocation: Location
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * True once the settings check or its dialog has started updates; onPause sets it back to
     * false, so onResume knows to restart them.
     */
    private var locationUpdateState = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_map
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and do not redraw the map by themselves.
        dataViewModel.availabilityData.observe(viewLifecycleOwner, Observer {
            listOfParking = it
        })

        dataViewModel.bikeData.observe(viewLifecycleOwner, Observer {
            listOfBikes = it
        })

        dataViewModel.taxiStopsData.observe(viewLifecycleOwner, Observer {
            listOfTaxiStops = it
        })

        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }


    override fun onMapReady(googleMap: GoogleMap?) {

        googleMap?.let {
            map = it
        }
        // Built before setupClusterManager below, which clears and fills it.
        clusterManager = ClusterManager(context, googleMap)
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        val latLng = LatLng(LAT_VALENCIA, LNG_VALENCIA)

        // Position 3 matches no LAYERS entry, so addClusterItems falls to its default branch and
        // shows parking and bikes, the same layers initialLayersChecked marks as on.
        setupClusterManager(true, 3)

        val infoWindowAdapter = context?.let { FreePlacesInfoWindow(it) }

        // The map's adapter is the cluster manager's marker manager, which hands the request to
        // the marker collection, whose adapter is the FreePlacesInfoWindow set two lines below.
        googleMap?.setInfoWindowAdapter(clusterManager.markerManager)
        googleMap?.setOnInfoWindowClickListener(clusterManager)
        clusterManager.markerCollection.setInfoWindowAdapter(infoWindowAdapter)

        // Only types 0 and 1 open a detail screen; taxi items (type 2) ignore info-window clicks.
        // The analytics event is sent only when the item has a title.
        clusterManager.setOnClusterItemInfoWindowClickListener {
            if (it != null) {
                if (it.type== 0 || it.type == 1) {
                    context?.let { contexto ->
                        it.title?.let { title ->
                            AnalyticsManager(contexto).sendEvent(
                                AnalyticsEvents.MAP.type,
                                MapEvents.DETAIL.type,
                                title
                            )
                        }
                    }

                    var type = if (it.type == 0) BasePageFragment.PARKING else BasePageFragment.BIKE

                    if (type == BasePageFragment.PARKING) {
                        val detailIntent = Intent(context, DetailActivity::class.java)
                        // Parking details get the item's title as the place id, while bike details
                        // get its numeric id as a string.
                        detailIntent.putExtra(BasePageFragment.ARGS_PLACE_ID, it.title)
                        detailIntent.putExtra(BasePageFragment.ARGS_TYPE, type)
                        context?.startActivity(detailIntent)

                    } else if (type == BasePageFragment.BIKE){
                        val detailIntent = Intent(context, DetailActivity::class.java)
                        detailIntent.putExtra(BasePageFragment.ARGS_PLACE_ID, it.id.toString())
                        detailIntent.putExtra(BasePageFragment.ARGS_TYPE, type)
                        context?.startActivity(detailIntent)

                    }
                }
            }
        }

        // Each consecutive cluster click zooms in one level further than the previous one
        clusterManager.setOnClusterClickListener { cluster ->
            var zoom = googleMap?.cameraPosition?.zoom
            // Example: from zoom 12, the first cluster click moves to 13; the camera is then at 13
            // and the counter at 2, so the next click moves to 15.
            ++counterZoom
            googleMap?.moveCamera(zoom?.let { that ->
                CameraUpdateFactory.newLatLngZoom(cluster.position, that + counterZoom)
            })
            return@setOnClusterClickListener true
        }

        clusterManager.setOnClusterItemClickListener {
            if (it != null) {
                // Resets the escalating cluster zoom, and the adapter is given this item before
                // the info window is drawn, which happens after the listener returns false.
                counterZoom = 0
                infoWindowAdapter?.setClusterItemInfo(it)
                context?.let { contexto ->
                    it.title?.let { title ->
                        AnalyticsManager(contexto).sendEvent(
                            AnalyticsEvents.MAP.type,
                            MapEvents.MARKER.type,
                            title
                        )
                    }
                }
            }
            // Returning false lets the map's default marker behaviour run, so the info window
            // built by the info window adapter is still shown.
            return@setOnClusterItemClickListener false
        }
        // Starts at zoom 12 over the fixed Valencia point; camera-idle events then let the cluster
        // manager recluster at each new zoom.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
        googleMap?.setOnCameraIdleListener(clusterManager)
        googleMap?.setOnMarkerClickListener(clusterManager)
        googleMap?.setOnInfoWindowClickListener(clusterManager)

        // Runs last, after all listeners are in place, because it may leave to show the permission
        // prompt.
        setUpMap()
    }

    private fun setUpMap() {
        val context = context
        if (context != null) {
            // Without the fine location permission the prompt is shown and the method returns, so
            // the my-location layer is enabled only once permission is held.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_PERMISSION_REQUEST_CODE)
                }
                return
            }
            map.isMyLocationEnabled = true
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        else {
            activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST_CODE)
            }
        }
    }

    private fun addBikeMarkersOnMap(listBikes: List<Station>) {
        for (bike in listBikes) {
            // Coordinates are read as "lat,lng", e.g. "39.47,-0.38" gives LatLng(39.47, -0.38).
            val posArray = bike.coordinates?.split(",")?.toTypedArray()
            if (posArray != null && posArray.isNotEmpty()) {
                val bikePos = LatLng(posArray[0].toDouble(), posArray[1].toDouble())
                val bikeMarkerUI = MarkerClusterItem(
                    bike.name,
                    bikePos,
                    bike.address,
                    bike.freeBases,
                    bike.dockBikes,
                    1,
                    "",
                    bike.id
                )
                clusterManager.addItem(bikeMarkerUI)
            }
        }
        // Reclustering once after the loop instead of per item redraws the layer in one pass.
        clusterManager.cluster()
    }

    private fun addParkingMarkersOnMap(listParkings: List<FreePlace>) {
        for (parking in listParkings) {
            val posArray = parking.coordinates?.split(",")?.toTypedArray()
            if (posArray != null && posArray.isNotEmpty()) {
                val parkingPos = LatLng(posArray[0].toDouble(), posArray[1].toDouble())
                var parkingMarkerUI: MarkerClusterItem ?= null
                // A parking place is added only when both id and postal code are present; name and
                // address are forced non-null and throw if missing, and a missing free count
                // becomes -1.
                parking.id?.let { id ->
                    parking.postalCode?.let { postalCode ->
                        parkingMarkerUI = MarkerClusterItem(
                            parking.name!!,
                            parkingPos,
                            parking.address!!,
                            parking.freeParking ?: -1,
                            0,
                            0,
                            postalCode,
                            id
                        )
                    }
                }
                parkingMarkerUI?.let {
                    clusterManager.addItem(it)
                }
            }
        }
        clusterManager.cluster()
    }

    private fun addTaxiStopMarkersOnMap(listStops: List<TaxiStop>) {
        for (stop in listStops) {
            // Latitude and longitude are forced non-null, so a stop without coordinates throws
            // here.
            val taxiPos =
                LatLng(stop.latitude!!.toDouble(), stop.longitude!!.toDouble())
            val taxiMarkerUI = MarkerClusterItem(
                stop.address,
                taxiPos,
                stop.address,
                stop.places.toInt(),
                0,
                2,
                "",
                0
            )
            clusterManager.addItem(taxiMarkerUI)
        }
        clusterManager.cluster()
    }

    /**
     * Scans every stop and keeps the last whose id matches; with no match the map is only cleared
     * and nothing else happens.
     */
    fun centerTaxiStop(taxiStopId: String) {
        var taxiStopSelected: TaxiStop? = null
        val taxiStops = listOfTaxiStops
        if (taxiStops != null) {
            for (stop in taxiStops) {
                if (stop.id == taxiStopId) {
                    taxiStopSelected =
                        stop
                }
            }
        }

        // Clears every marker drawn on the map, but the cluster manager still holds its items, so
        // a later recluster can draw them again.
        map.clear()
        if(taxiStopSelected!= null) {
            val latLng: LatLng? = taxiStopSelected.let {
                it.latitude?.let { latitude ->
                    val lat = latitude.toDouble()
                    it.longitude?.let { longitude ->
                        LatLng(
                            lat,
                            longitude.toDouble()
                        )
                    }
                }
            }
            val markerOptions = MarkerOptions()
            latLng?.let { markerOptions.position(it) }
            markerOptions.title(taxiStopSelected.address).icon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.marker_taxi_small
                )
            )
            // Zoom 20 is very close, so only the selected stop's surroundings are in view, and its
            // info window is opened straight away.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                latLng,
                20.0f
            )
            map.animateCamera(cameraUpdate)
            map.addMarker(markerOptions).showInfoWindow()

        }
    }

    /**
     * A layer whose flag is false adds nothing; any unknown position adds parking and bikes
     * whatever the flag says.
     */
    private fun addClusterItems(markerSelected: Boolean, selectedPosition: Int) {
        when (selectedPosition) {
            LAYERS.PARKING.position -> if (markerSelected) listOfParking?.let { addParkingMarkersOnMap(it) }
            LAYERS.BIKE.position -> if (markerSelected) listOfBikes?.let { addBikeMarkersOnMap(it) }
            LAYERS.TAXI.position -> if (markerSelected) listOfTaxiStops?.let { addTaxiStopMarkersOnMap(it) }
            // Any other position shows both the parking and the bike layers
            else -> {
                listOfParking?.let { addParkingMarkersOnMap(it) }
                listOfBikes?.let { addBikeMarkersOnMap(it) }
            }
        }
    }

    private fun setRenderer(){
        // Posted to the main thread; because setupClusterManager calls this from inside its own
        // launch, the renderer is set only after the items were added.
        CoroutineScope(Dispatchers.Main).launch {
            clusterManager.setRenderer(CustomRenderer())
        }
    }

    /**
     * Clearing happens at once, but adding is posted to the main thread. When the dialog calls
     * this once per layer in one pass, every clear runs before any posted add, so the chosen
     * layers end up shown together instead of wiping each other.
     */
    fun setupClusterManager(markerSelected: Boolean, tabPosition: Int) {
        map.clear()
        clusterManager.clearItems()
        CoroutineScope(Dispatchers.Main).launch {
            addClusterItems(markerSelected, tabPosition)
            setRenderer()
        }
    }

    /**
     * Inner class, so it uses the fragment's context, map and cluster manager; it has to be
     * created after onMapReady has set them.
     */
    private inner class CustomRenderer :
        DefaultClusterRenderer<MarkerClusterItem>(context, map, clusterManager) {
        override fun onBeforeClusterItemRendered(item: MarkerClusterItem, markerOptions: MarkerOptions) {
            // Type 1 gets the bike icon, type 2 the taxi icon, and every other type, including
            // parking's 0, the car icon.
            when (item.type) {
                1 -> markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_bike_marker_small))
                2 -> markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_taxi_small))
                else -> markerOptions.icon(BitmapDescriptorFactory.fromResource(
                    R.drawable.parking_car_marker_small
                ))
            }
        }
        override fun shouldRenderAsCluster(cluster: Cluster<MarkerClusterItem>): Boolean {
            // Groups of four or fewer items are drawn as separate markers; five or more become one
            // cluster marker.
            return cluster.size >= 5
        }
    }

    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        // Updates come about every 60 s, and never more often than every 40 s even when other apps
        // ask for faster fixes.
        locationRequest.interval = 60000L
        locationRequest.fastestInterval = 40000L
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The settings check asks whether the device's location settings can serve this request;
        // if no activity is attached, no check is made and updates wait for onResume.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        var taskLocation: Task<LocationSettingsResponse>? = null
        activity?.let {
            val client: SettingsClient = LocationServices.getSettingsClient(it)
            taskLocation = client.checkLocationSettings(builder.build())
        }
        taskLocation?.addOnSuccessListener {
            locationUpdateState = true
            startLocationUpdates()
        }
        // A resolvable failure shows the system dialog, whose result comes back to
        // onActivityResult; a failed send and any other failure are ignored.
        taskLocation?.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(activity!!, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {}
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // A missing permission triggers the prompt instead of starting updates; the null Looper
        // means callbacks run on the calling thread's Looper.
        if (context?.let { context ->
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            } != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((context as Activity), arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        } else fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted settings dialog starts updates here; a refusal leaves them off until
        // the next onResume tries again.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                locationUpdateState = true
                startLocationUpdates()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates are started again on resume unless the settings check has just started them.
        if (!locationUpdateState) startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Updates are removed on pause, so the callback does not run while the fragment is not
        // visible; onResume starts them again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        locationUpdateState = false
    }

    private fun setUserLocation(lat: Double, lon: Double) {
        // Only latitude and longitude are copied, so accuracy and time from the real fix are not
        // passed on.
        val userLocation = Location(LocationManager.GPS_PROVIDER)
        userLocation.latitude = lat
        userLocation.longitude = lon
        dataViewModel.setUserLocation(userLocation)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_map, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The filter item opens the layer dialog; every other item goes to the base handling.
            R.id.action_filter -> {
                showFilterDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showFilterDialog() {
        // Title order must follow the LAYERS positions 0, 1 and 2, since the dialog's keys are
        // used as those positions.
        val titles = listOf(getString(R.string.parking), getString(R.string.bicimad), getString(R.string.taxi_stops))
        val dialog = context?.let {
            LayersDialog(it, titles, layersSelected, object : LayersDialog.LayersDialogListener {
                override fun onLayersSelected(layers: HashMap<Int, Boolean>) {
                    // Kept so the next dialog opens with the same boxes checked; each entry then
                    // redraws its layer, the key being the layer position and the value whether it
                    // is shown.
                    layersSelected = layers
                    for ((key, value) in layers) {
                            setupClusterManager(value, key)
                    }
                }
            })
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Showing only when not already visible prevents a second copy from being opened over the
        // first.
        if (dialog != null) { if (!dialog.isShowing) dialog.show() }
    }

    /**
     * Parking and bikes start on and taxis off, matching what onMapReady shows with position 3.
     */
    private fun initialLayersChecked(): HashMap<Int, Boolean> {
        val layers = HashMap<Int, Boolean>()
        layers[LAYERS.PARKING.position] = true
        layers[LAYERS.BIKE.position] = true
        layers[LAYERS.TAXI.position] = false
        return layers
    }

    /**
     * Each position is both the key in the layer map and the case matched in addClusterItems.
     */
    enum class LAYERS(var position: Int) {
        PARKING(0),
        BIKE(1),
        TAXI(2)
    }
}
