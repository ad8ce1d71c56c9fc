/*
 * Holds bike station data: getBikeStations fetches the list off the main thread, converts it with
 * the user's location and writes it through the DAO, which feeds the bikeStations LiveData.
 * Station detail is not stored; it is handed back as a pending Deferred.
 */
package com.calvovan.core.repository

import android.location.Location

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.TypeConverters
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.remote.BiciResponse
import com.calvovan.core.remote.EMTApi

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BikeRepository(
    private val emtApi: EMTApi,
    private val bikeStationDao: BikeStationDao
) {

    val bikeStations: LiveData<List<Station>> = bikeStationDao.selectAllStations()

    suspend fun getBikeStations(accessToken: String, userLocation: Location) {
        withContext(Dispatchers.IO) {
            val fetchList = emtApi.getBicimadStations(accessToken).await()

            // The insert runs only after await returns, so it happens only when the fetch
            // succeeded.
            bikeStationDao.insertAllStations(
                TypeConverters.convertToListOfStations(
                    listOfBikeStation = fetchList.data,
                    userLocation = userLocation
                )
            )
        }
    }

    /**
     * Only creating the request runs on IO; the caller must await the returned Deferred to get the
     * response and any error.
     */
    suspend fun getBikeStationDetail(accessToken: String, bikeStationId: String): Deferred<BiciResponse> {
        return withContext(Dispatchers.IO) {
            emtApi.getBicimadStationDetail(accessToken, bikeStationId)
        }
    }

}
