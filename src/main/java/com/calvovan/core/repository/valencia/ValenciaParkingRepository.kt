/*
 * Fetches Valencia parking availability from the remote API and caches it through two DAOs. The
 * raw response from getAvailabilityList goes back to the caller, and any converted FreePlace list
 * it passes to insertParkingOnDB comes back out as LiveData through availabilityList or
 * getParkingDataFromDB. getParkingDetailByName fetches the same list, keeps one parking chosen by
 * name and stores it, which getParkingDetailByNameFromData then reads synchronously. Nearby
 * searches send a Basic auth header.
 */
package com.calvovan.core.repository.valencia

import android.location.Geocoder
import android.location.Location
import android.util.Base64

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.local.dao.ValenciaParkingDao
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail
import com.calvovan.core.remote.ValenciaApi
import com.calvovan.core.remote.valencia.ValenciaAroundMe
import com.calvovan.core.remote.valencia.ValenciaParkingResponse

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValenciaParkingRepository(private val valenciaApi: ValenciaApi,
                                private val availabilityDao: AvailabilityDao,
                                private val valenciaParkingDao: ValenciaParkingDao)
{

    /**
     * Built once at construction from the same DAO query that getParkingDataFromDB runs on each
     * call.
     */
    val availabilityList = availabilityDao.selectAllAvailabilities()

    suspend fun getAvailabilityList(): ValenciaParkingResponse? {
        // The response is assigned inside the IO block and read after it returns, so this outer
        // var carries it out.
        var freePlaceListResp: ValenciaParkingResponse? = null
        withContext(Dispatchers.IO) {
            freePlaceListResp = valenciaApi.getParkingAvailabilityList().await()
        }
        return freePlaceListResp
    }

    suspend fun getParkingDetailByName(userLocation: Location?, geocoder: Geocoder?, name: String?){
        withContext(Dispatchers.IO){
            val freePlaceListResp = valenciaApi.getParkingAvailabilityList().await()
            val valenciaDetail = ValenciaTypeConverters.convertToValenciaParkingDetailByName(freePlaceListResp.features,userLocation!!, geocoder, name)
            // Nothing is stored when the converter yields null.
            if (valenciaDetail != null) {
                valenciaParkingDao.insertParkingDetail(valenciaDetail)
            }
        }
    }

    fun getParkingDetailByNameFromData(name: String): ValenciaParkingDetail?{
        return valenciaParkingDao.selectParkingDetailByName(name)
    }

    fun insertParkingOnDB(listFreePlace: List<FreePlace>?){
        if (listFreePlace != null) {
            availabilityDao.insertAllAvailabilities(listFreePlace)
        }
    }

    fun getParkingDataFromDB(): LiveData<List<FreePlace>>{
        return availabilityDao.selectAllAvailabilities()
    }

    // SEARCH PARKINGS AROUND ME (coordinates are sent without decimal points)
    suspend fun getParkingAroundMe(lat: String, lng: String):List<ValenciaAroundMe>{
        // Dots are stripped, so "39.4699" is sent as "394699".
        return valenciaApi.getAroundMeParkingList(authToken, lat.replace(".", ""), lng.replace(".", "")).await()
    }

    // CREATE THE BASIC AUTH HEADER TO ACCESS THE SERVICE
    private val authToken: String
            get() {
                // If encoding throws, this stays empty and the header is just "Basic ".
                var data = ByteArray(0)
                try {
                    data = "USERNAME:PASSWORD".toByteArray(Charset.forName("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                return "Basic " + Base64.encodeToString(data, Base64.NO_WRAP)
            }
}
