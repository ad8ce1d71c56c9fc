/*
 * Exposes parking, bike, taxi and recommended-notice data to the UI as LiveData, drawing on three
 * Valencia repositories and a Firestore collection. Each fetch method reads isNetworkAvailable
 * first. When online, it launches a main-thread coroutine that sets LOADING, asks the repository
 * to refresh, and then posts a success variant or an error to the one shared loadingState. When
 * offline, most fetches fall back to whatever the repository already holds, or post NETWORK if it
 * holds nothing. The distance helpers write a distance string onto each passed model object,
 * measured from the current user location.
 */
package com.calvovan.parkingandbici.viewmodel

import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvovan.core.LoadingState
import com.calvovan.core.local.converters.TypeConverters
import com.calvovan.core.local.converters.donostia.DonostiaTypeConverters
import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.model.Recommended
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail
import com.calvovan.core.remote.valencia.ValenciaAroundMe
import com.calvovan.core.remote.valencia.ValenciaParkingResponse
import com.calvovan.core.repository.valencia.ValenciaBisiRepository
import com.calvovan.core.repository.valencia.ValenciaParkingRepository
import com.calvovan.core.repository.valencia.ValenciaTaxiRepository
import com.calvovan.parkingandbici.firebase.FirebaseCloudManager
import com.calvovan.parkingandbici.firebase.FirebaseConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataViewModel(
    private val availabilityRepository: ValenciaParkingRepository,
    private val bikeRepository: ValenciaBisiRepository,
    private val taxiRepository: ValenciaTaxiRepository,
    private val firebaseCloudManager: FirebaseCloudManager,
) : ViewModel() {

    /**
     * Name of the Firestore collection that fetchRecommendedData reads from.
     */
    private val RECOMMENDED = "avisos_valencia"
    private val TAXI_STOPS = "paradas_taxi_valencia"

    /**
     * The backing MutableLiveData fields are also exposed through the public vals below as the
     * same instances, so observers see exactly what the setters and fetches post.
     */
    private val _recommendedData = MutableLiveData<List<Recommended>>()
    private val _loadingState = MutableLiveData<LoadingState>()
    private val _userLocation = MutableLiveData<Location>()
    private val _geocoder = MutableLiveData<Geocoder>()
    private val _token = MutableLiveData<String>()
    private var _parkingAroundMe = MutableLiveData<List<ValenciaAroundMe>>()
    private var _bikeAroundMe = MutableLiveData<List<ValenciaAroundMe>>()
    private var _isRecommendedAvailable = MutableLiveData<Boolean>()
    private var _tabsSection = MutableLiveData<List<String>>()
    private var _bikeDetail = MutableLiveData<Station>()

    /**
     * Set from outside. Every fetch reads it with !!, so it must hold a value before any fetch is
     * called.
     */
    var isNetworkAvailable = MutableLiveData<Boolean>()

    val userLocation = _userLocation
    val recommendedData = _recommendedData
    val token = _token
    /**
     * One stream is shared by all fetches. The specific success value, such as SUCCESS_PARKING,
     * SUCCESS_BIKE_AROUND or TAXI_LOADED, tells the UI which request finished.
     */
    val loadingState: LiveData<LoadingState> get() = _loadingState
    val parkingAroundMe = _parkingAroundMe
    val bikeAroundMe = _bikeAroundMe
    val geocoder = _geocoder
    /**
     * Starts as the repository lookup for id 0 and is repointed to _bikeDetail by
     * fetchBikeDetailDataById. Observers attached before that swap keep the earlier LiveData
     * object.
     */
    var bikeDetail: LiveData<Station>

    val isRecommendedAvailable = _isRecommendedAvailable
    val tabsSection = _tabsSection

    /**
     * A plain nullable value rather than LiveData. Callers read it after loadingState reports
     * SUCCESS_PARKING from fetchParkingDetailDataByName.
     */
    var parkingDetail: ValenciaParkingDetail?

    var availabilityData: LiveData<List<FreePlace>>

    var bikeData: LiveData<List<Station>>

    private var _taxiStopsData: LiveData<List<TaxiStop>>
    val taxiStopsData: LiveData<List<TaxiStop>>

    /**
     * Binds the public LiveData to the repositories' own lists, so cached data is visible before
     * any fetch runs.
     */
    init {
        bikeDetail = bikeRepository.getStationDetailByIdFromData(0)
        parkingDetail = availabilityRepository.getParkingDetailByNameFromData("")
        // _userLocation is new at this point, so this always seeds the fixed fallback position.
        // Distance helpers and fetches therefore have a location before the real one arrives.
        if(_userLocation.value == null) _userLocation.value = fakeLocation()
        _taxiStopsData = taxiRepository.taxiStopList
        availabilityData = availabilityRepository.availabilityList
        bikeData = bikeRepository.bikeStations
        taxiStopsData = _taxiStopsData
    }

    // Fixed default position used until a real user location is set
    fun fakeLocation(): Location {
        val loc = Location(LocationManager.GPS_PROVIDER)
        loc.latitude = 39.4653219
        loc.longitude = -0.3791234
        return loc
    }

    /**
     * Assigns only when the value differs, so an equal location does not re-notify observers. The
     * other setters below follow the same compare-then-assign rule.
     */
    fun setUserLocation(location: Location) {
        if (_userLocation.value != location)
            _userLocation.value = location
    }

    fun setToken(token: String) {
        if (_token.value != token)
            _token.value = token
    }

    fun setGeocoder(geocoder: Geocoder) {
        if (_geocoder.value != geocoder)
            _geocoder.value = geocoder
    }

    fun setTabs(tabs: List<String>) {
        if (_tabsSection.value != tabs)
            _tabsSection.value = tabs
    }

    fun setRecommendedConfig(isActive: Boolean) {
        if (_isRecommendedAvailable.value != isActive)
            _isRecommendedAvailable.value = isActive
    }

    /**********AVAILABILITY************/
    fun fetchAvailabilityData() {
        // Online path. Parking data is refreshed only when a user location is present, and the
        // init seeding makes that the normal case.
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    userLocation.value?.let {
                        val response: ValenciaParkingResponse? =
                            availabilityRepository.getAvailabilityList()
                        // Conversion and the database insert run in a separate IO coroutine.
                        // SUCCESS_PARKING below can therefore be posted before the stored data is
                        // updated.
                        convertAndAddParkingData(response)
                    }
                    _loadingState.value = LoadingState.SUCCESS_PARKING
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            // Offline fallback: previously loaded repository data counts as success. Only an empty
            // cache yields NETWORK.
            if (availabilityRepository.availabilityList.value != null) {
                availabilityData = availabilityRepository.availabilityList
                _loadingState.value = LoadingState.SUCCESS_PARKING
            } else {
                _loadingState.value = LoadingState.NETWORK
            }
        }
    }


    /**
     * Both branches end by reading the detail back from local data by name. Online, the repository
     * is refreshed first; offline, the last stored detail for that name is returned.
     */
    fun fetchParkingDetailDataByName(name: String) {
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    userLocation.value?.let {
                        availabilityRepository.getParkingDetailByName(
                            it,
                            geocoder.value,
                            name
                        )
                    }
                    // The refresh call above has finished before this read, because the repository
                    // call runs inside the same coroutine.
                    parkingDetail = availabilityRepository.getParkingDetailByNameFromData(name)
                    _loadingState.value = LoadingState.SUCCESS_PARKING
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            parkingDetail = availabilityRepository.getParkingDetailByNameFromData(name)
            _loadingState.value = LoadingState.SUCCESS_PARKING
        }
    }

    /**
     * Coordinates are passed on as strings. There is no offline cache for around-me results, so
     * without network the state is always NETWORK.
     */
    fun fetchParkingAroundMe(lat: String, lng: String) {
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    _parkingAroundMe.value = availabilityRepository.getParkingAroundMe(
                        lat,
                        lng
                    )
                    _loadingState.value = LoadingState.SUCCESS_PARKING_AROUND
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            _loadingState.value = LoadingState.NETWORK
        }

    }

    fun fetchBikeAroundMe(lat: String, lng: String) {
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    // Replaces the whole list, so each call discards results from the previous
                    // query point.
                    _bikeAroundMe.value =
                        bikeRepository.getBikeAroundMe(lat, lng)
                    _loadingState.value = LoadingState.SUCCESS_BIKE_AROUND
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            _loadingState.value = LoadingState.NETWORK
        }

    }

    /**********BIKE************/

    fun fetchBikeDetailDataById(id: Int) {
        // Linear scan of the currently loaded stations. Example: with stations whose ids are 3 and
        // 7, id 7 sets _bikeDetail and posts SUCCESS_BIKE. An unknown id, or no loaded data,
        // leaves every state unchanged. If ids repeat, each match is applied in turn and the last
        // one wins.
        bikeData.value?.forEach() {
            if (it.id == id) {
                // Skips reassignment when the same station is already shown, to avoid a redundant
                // observer notification.
                if (_bikeDetail.value != it)
                    _bikeDetail.value = it
                bikeDetail = _bikeDetail
                _loadingState.value = LoadingState.SUCCESS_BIKE
            }
        }
    }

    fun fetchBikeData() {
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    userLocation.value?.let {
                        // Refreshes the repository, which updates bikeStations. The line after
                        // this rebinds bikeData to that list.
                        bikeRepository.getBikeStations(
                            it, geocoder.value
                        )
                    }
                    bikeData = bikeRepository.bikeStations
                    _loadingState.value = LoadingState.SUCCESS_BIKE
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            if (bikeRepository.bikeStations.value != null) {
                bikeData = bikeRepository.bikeStations
                _loadingState.value = LoadingState.SUCCESS_BIKE
            } else {
                _loadingState.value = LoadingState.NETWORK
            }

        }
    }

    /**********TAXI************/
    fun fetchTaxiStopsData() {
        if (isNetworkAvailable.value!!) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    _loadingState.value = LoadingState.LOADING
                    userLocation.value?.let {
                        // The geocoder must have been set through setGeocoder first. Otherwise the
                        // !! throws inside the try, and loadingState receives an error.
                        taxiRepository.getTaxiStops(
                            it, geocoder.value!!
                        )
                    }
                    // Rebinds the private field only. taxiStopsData keeps the LiveData it was
                    // given in init.
                    _taxiStopsData = taxiRepository.taxiStopList
                    _loadingState.value = LoadingState.TAXI_LOADED
                } catch (exception: Exception) {
                    _loadingState.value = LoadingState.error(exception.message)
                }
            }
        } else {
            if (taxiRepository.taxiStopList.value != null) {
                _taxiStopsData = taxiRepository.taxiStopList
                _loadingState.value = LoadingState.TAXI_LOADED
            } else {
                _loadingState.value = LoadingState.NETWORK
            }
        }
    }

    /** DISTANCE ELEMENTS**/

    fun addDistanceToStation(stations: List<Station>) {
        // Expects each station's coordinates as two comma-separated numbers. For example,
        // "1.5,2.5" becomes [1.5, 2.5] and is passed to the converter in that order. A part that
        // is not a number throws NumberFormatException to the caller.
        stations.forEach {
            val coords = it.coordinates.split(",")
            val coordinates = mutableListOf<Double>()
            coords.indices.forEach { i ->
                coordinates.add(coords[i].toDouble())
            }
            val distance =
                _userLocation.value?.let { loc ->
                    DonostiaTypeConverters.calculateDistanceToUser(
                        coordinates, loc
                    )
                }
            // Mutates the passed station objects in place. Nothing is posted to LiveData, so
            // observers only see the new distances when their list is next emitted.
            it.distance = distance.toString()
        }
    }

    fun addDistanceToPlaces(places: List<FreePlace>) {
        places.forEach {
            // A station with null coordinates produces an empty list for the converter instead of
            // being skipped.
            val coords = it.coordinates?.split(",")
            val coordinates = mutableListOf<Double>()
            coords?.indices?.forEach { i ->
                coordinates.add(coords[i].toDouble())
            }
            val distance =
                _userLocation.value?.let { loc ->
                    DonostiaTypeConverters.calculateDistanceToUser(
                        coordinates, loc
                    )
                }
            it.distance = distance.toString()
        }
    }

    /**
     * Taxi stops carry separate longitude and latitude fields. They are added longitude first and
     * handed to TypeConverters rather than the Donostia converter used for stations and places.
     */
    fun addDistanceToTaxiStop(stops: List<TaxiStop>) {
        stops.forEach {
            val coordinates = mutableListOf<Double>()
            coordinates.add(it.longitude.toDouble())
            coordinates.add(it.latitude.toDouble())
            val distance =
                _userLocation.value?.let { loc ->
                    TypeConverters.calculateDistanceToUser(
                        coordinates, loc
                    )
                }
            it.distance = distance.toString()
        }
    }

    private fun calculateDistance(latFrom: String?, lonFrom: String?): String? {
        var result: String? = null
        if (latFrom.isNullOrEmpty() || latFrom == "0") return ""
        if (lonFrom.isNullOrEmpty() || lonFrom == "0") return ""
        val from = arrayListOf<Double>()
        from.add(lonFrom!!.toDouble())
        from.add(latFrom!!.toDouble())
        _userLocation.value?.let {
            result = TypeConverters.calculateDistanceToUser(from, it)
        }
        return result
    }

    /**
     * Runs the conversion and insert off the main thread, so the main coroutine that called it
     * does not wait for either step.
     */
    private fun convertAndAddParkingData(availabilities: ValenciaParkingResponse?) {
        CoroutineScope(
            Dispatchers.IO
        ).launch {
            // A null response or a response without features leaves places null, and that null is
            // passed unchanged to insertParkingOnDB. userLocation is read with !!, so a location
            // must be present.
            val places = availabilities?.features?.let { features ->
                ValenciaTypeConverters.convertToListOfFreePlace(
                    features, userLocation.value!!, geocoder.value
                )
            }
            availabilityRepository.insertParkingOnDB(places)
            // Repoints availabilityData to the database-backed LiveData. UI code that observed the
            // previous object does not follow this change automatically.
            availabilityData = availabilityRepository.getParkingDataFromDB()
        }
    }


    /**********RECOMMENDED************/
    fun fetchRecommendedData() {
        // Uses the Firestore client directly instead of a repository. Unlike the other fetches, it
        // never sets LOADING or a success state, so callers learn of results only through
        // recommendedData.
        if (isNetworkAvailable.value!!) {
            firebaseCloudManager.getFirebaseCloudDb().collection(
                RECOMMENDED
            )
                .get()
                .addOnSuccessListener { result ->
                    val response = mutableListOf<Recommended>()
                    // Each document becomes one Recommended, read by field name. A missing field
                    // becomes the text "null", because Kotlin's toString on a null value returns
                    // that string.
                    for (document in result) {
                        response.add(
                            Recommended(
                                document.get(FirebaseConfigManager.REC_ID).toString(),
                                document.get(FirebaseConfigManager.REC_NAME).toString(),
                                document.get(FirebaseConfigManager.REC_DESCRIPTION).toString(),
                                document.get(FirebaseConfigManager.REC_TYPE).toString(),
                                document.get(FirebaseConfigManager.REC_LINK).toString(),
                                document.get(FirebaseConfigManager.REC_EMAIL).toString(),
                                document.get(FirebaseConfigManager.REC_PHOTO).toString(),
                                document.get(FirebaseConfigManager.REC_LONGITUDE).toString(),
                                document.get(FirebaseConfigManager.REC_LATITUDE).toString(),
                                document.get(FirebaseConfigManager.REC_DISTANCE).toString()
                            )
                        )
                    }
                    // Firestore task listeners run on the main thread by default, so a direct
                    // value assignment is allowed here instead of postValue.
                    _recommendedData.value = response
                }
        } else {
            _loadingState.value = LoadingState.NETWORK
        }

    }


}
