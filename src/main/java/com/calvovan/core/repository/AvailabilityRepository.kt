/*
 * Fetches parking availability from the remote API on the IO dispatcher, converts it using the
 * caller's location and stores it through the DAO. Observers read the stored list through
 * LiveData; the fetch call itself returns nothing.
 */
package com.calvovan.core.repository

import android.location.Location

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.TypeConverters
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.remote.EMTApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvailabilityRepository(
    private val emtApi: EMTApi,
    private val availabilityDao: AvailabilityDao
) {

    /**
     * Reads from the DAO, so it shows stored rows that getAvailabilityList refreshes rather than
     * any direct fetch result.
     */
    val availabilityList: LiveData<List<FreePlace>> = availabilityDao.selectAllAvailabilities()

    suspend fun getAvailabilityList(accessToken: String, userLocation: Location) {
        withContext(Dispatchers.IO) {
            // await suspends until the request completes; a failed request throws here, so nothing
            // is inserted.
            val fetchListRequest = emtApi.getParkingAvailabilityList(accessToken).await()

            availabilityDao.insertAllAvailabilities(
                TypeConverters.convertToListOfFreePlace(
                    fetchListRequest.data,
                    userLocation
                )
            )

        }
    }

}
