package com.calvovan.core.repository.valencia

import android.location.Geocoder
import android.location.Location
import android.util.Base64

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.remote.ValenciaApi
import com.calvovan.core.remote.valencia.ValenciaAroundMe

import java.io.UnsupportedEncodingException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValenciaBisiRepository (private val valenciaApi: ValenciaApi,
                              private val bikeStationDao: BikeStationDao) {

    /**
     * LiveData backed by the DAO query, so observers receive stations once getBikeStations inserts
     * them.
     */
    val bikeStations = bikeStationDao.selectAllStations()

    suspend fun getBikeStations(userLocation: Location?, geocoder: Geocoder?) {
        withContext(Dispatchers.IO) {
            val bisiList = valenciaApi.getValenciabisiList()
            // Both the network wait and the insert run on the IO dispatcher, keeping the caller's
            // thread free. A null geocoder is passed on to the converter as is.
            bikeStationDao.insertAllStations(ValenciaTypeConverters.convertToListOfStations(bisiList.await().features, userLocation!!, geocoder))
        }
    }

    fun getStationDetailByIdFromData(id: Int): LiveData<Station>{
        return bikeStationDao.selectStation(id)
    }

    // SEARCH STATIONS AROUND ME
    suspend fun getBikeAroundMe(lat: String, lng: String):List<ValenciaAroundMe>{
        return valenciaApi.getAroundMeBikeList(authToken, lat, lng).await()
    }

    // CREATE THE BASIC AUTH HEADER TO ACCESS THE SERVICE
    private val authToken: String
        get() {
            // If encoding throws, the empty array stays and the header becomes just "Basic " with
            // nothing after it.
            var data = ByteArray(0)
            try {
                data = "USERNAME:PASSWORD".toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // NO_WRAP keeps the Base64 text on one line, as a single header value needs.
            return "Basic " + Base64.encodeToString(data, Base64.NO_WRAP)
        }
}
