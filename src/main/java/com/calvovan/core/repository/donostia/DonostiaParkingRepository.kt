/*
 * Pulls the parking availability feed from the Donostia API and turns its features into either a
 * full FreePlace list or a single DonostiaParkingDetail chosen by id or by name, writing each
 * result through the matching DAO. The three fetch methods are suspend, return nothing and run on
 * the IO dispatcher. Callers read the results afterwards: the list through availabilityList, and a
 * detail through getDetailParkingById or getDetailParkingByName once the matching fetch has
 * inserted it.
 */
package com.calvovan.core.repository.donostia

import android.location.Geocoder
import android.location.Location

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.donostia.DonostiaTypeConverters
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.local.dao.DonostiaParkingDao
import com.calvovan.core.model.donostia.parking.DonostiaParkingDetail
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.remote.DonostiaApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonostiaParkingRepository(
    private val donostiaApi: DonostiaApi,
    private val availabilityDao: AvailabilityDao,
    private val donostiaParkingDao: DonostiaParkingDao
    ) {

    val availabilityList: LiveData<List<FreePlace>> =
            availabilityDao.selectAllAvailabilities()

    suspend fun getAvailabilityList(userLocation: Location?,
                                    geocoder: Geocoder?) {

        // userLocation must be non-null, since the !! below throws on null before any insert
        // happens.
        withContext(Dispatchers.IO) {
            val availabilityListDeferred = donostiaApi.getParkingAvailabilityList()
            val availability = availabilityListDeferred.await()

            val availabilityList = DonostiaTypeConverters.convertToListOfFreePlace(
                availability.features,
                userLocation!!,
                geocoder)

            availabilityDao.insertAllAvailabilities(availabilityList)
        }
    }

    /**
     * Downloads the whole availability feed again and passes noteId to the converter. A null
     * result means no detail is stored, and earlier rows stay as they were.
     */
    suspend fun getParkingDetail(userLocation: Location?,
                                 geocoder: Geocoder?,
                                 noteId: String?){

        withContext(Dispatchers.IO) {
            val availabilityListDeferred = donostiaApi.getParkingAvailabilityList()
            val availability = availabilityListDeferred.await()

            val parkingDetail = DonostiaTypeConverters.convertToDonostiaParkingDetail(
                availability.features,
                userLocation!!,
                geocoder,
                noteId)

            if (parkingDetail != null) {
                donostiaParkingDao.insertParkingDetail(parkingDetail)
            }
        }
    }

    /**
     * Follows the same flow as getParkingDetail, but hands name to the converter instead of
     * noteId.
     */
    suspend fun getParkingDetailByName(userLocation: Location?,
                                 geocoder: Geocoder?,
                                 name: String?){

        withContext(Dispatchers.IO) {
            val availabilityListDeferred = donostiaApi.getParkingAvailabilityList()
            val availability = availabilityListDeferred.await()

            val parkingDetail = DonostiaTypeConverters.convertToDonostiaParkingDetailByName(
                availability.features,
                userLocation!!,
                geocoder,
                name)

            if (parkingDetail != null) {
                donostiaParkingDao.insertParkingDetail(parkingDetail)
            }
        }
    }

     /**
      * These are plain DAO reads with no network call. They are not suspend and are not moved to
      * IO here, so the caller decides which thread they run on.
      */
     fun getDetailParkingById(noteId: String): DonostiaParkingDetail? =
         donostiaParkingDao.selectParkingDetail(noteId)

    fun getDetailParkingByName(name: String): DonostiaParkingDetail? =
        donostiaParkingDao.selectParkingDetailByName(name)
}
