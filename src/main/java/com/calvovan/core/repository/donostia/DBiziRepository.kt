/*
 * Fetches the bike station feed from the Donostia API, converts its features into Station records
 * using the caller's location and geocoder, and stores them through the DAO. getBikeStations
 * returns nothing, so callers read the stored rows through bikeStations.
 */
package com.calvovan.core.repository.donostia

import android.location.Geocoder
import android.location.Location

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.donostia.DonostiaTypeConverters
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.remote.DonostiaApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DBiziRepository(
    private val donostiaApi: DonostiaApi,
    private val bikeStationDao: BikeStationDao
) {

    val bikeStations: LiveData<List<Station>> =
        bikeStationDao.selectAllStations()

    suspend fun getBikeStations(userLocation: Location?, geocoder: Geocoder?) {
        // The network call, the conversion and the insert all run on the IO dispatcher.
        // userLocation must be non-null here, or the !! below throws before anything is stored.
        withContext(Dispatchers.IO) {
            val donostiaBikeStationsDeferred = donostiaApi.getDBiziList()
            val donostiaBikeStations = donostiaBikeStationsDeferred.await()

            val stationsList = DonostiaTypeConverters.convertToListOfStations(
                donostiaBikeStations.features,
                userLocation!!,
                geocoder
            )

            bikeStationDao.insertAllStations(stationsList)

        }
    }

}
