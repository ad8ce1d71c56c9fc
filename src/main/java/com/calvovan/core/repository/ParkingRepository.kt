/*
 * Fetches the parking list from the remote API, stamps each entry with its distance to the user,
 * and stores the whole batch locally. Readers observe parkingList, which comes from the local
 * store rather than the network. Detail lookups skip the store and return the API's pending
 * result.
 */
package com.calvovan.core.repository

import android.location.Location

import com.calvovan.core.local.converters.TypeConverters
import com.calvovan.core.local.dao.ParkingDao
import com.calvovan.core.remote.EMTApi
import com.calvovan.core.remote.ParkingDetailResponse

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParkingRepository(
    private val emtApi: EMTApi,
    private val parkingDao: ParkingDao
) {

    val parkingList = parkingDao.selectAllParkings()

    suspend fun getParkingList(accessToken: String, userLocation: Location?) {
        withContext(Dispatchers.IO) {
            // await suspends until the remote call finishes; if it fails, the exception propagates
            // and nothing is inserted.
            val parkingResponse = emtApi.getParkingList(accessToken).await()
            parkingResponse.data.forEach { parking ->
                // Coordinates are passed as [longitude, latitude]
                val coordinates = arrayListOf<Double>()
                coordinates.add(parking.longitude)
                coordinates.add(parking.latitude)
                // Distance is computed before insert, so each stored parking already carries its
                // distance to the user at fetch time; userLocation must be set.
                parking.distance = TypeConverters.calculateDistanceToUser(coordinates, userLocation!!)

            }
            parkingDao.insertAllParkings(parkingResponse.data)
        }
    }

    suspend fun getParkingDetail(
        accessToken: String,
        parkingId: String
    ): Deferred<ParkingDetailResponse> = withContext(Dispatchers.IO) {
        // The Deferred is returned without being awaited, so the caller must await it to get the
        // response or its error.
        return@withContext emtApi.getParkingDetail(accessToken, parkingId)
    }

}
