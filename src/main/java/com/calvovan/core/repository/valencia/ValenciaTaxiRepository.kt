/*
 * Fetches taxi stops from the remote API off the main thread, converts them using the user's
 * location and a geocoder, and saves them through the DAO. Callers read the results through the
 * DAO's LiveData, since the fetch returns nothing.
 */
package com.calvovan.core.repository.valencia

import android.location.Geocoder
import android.location.Location
import android.util.Log

import androidx.lifecycle.LiveData

import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.local.dao.TaxiDao
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.remote.ValenciaApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValenciaTaxiRepository(
    private val valenciaApi: ValenciaApi,
    private val taxiDao: TaxiDao
) {

    val taxiStopList: LiveData<List<TaxiStop>> = taxiDao.selectAllTaxiStops()

    suspend fun getTaxiStops(
        userLocation: Location,
        geocoder: Geocoder
    ) {
        withContext(Dispatchers.IO) {
            val taxiResponse = valenciaApi.getTaxiList().await()
            Log.e("TAXI LOADED", "TAXI LOADED")
            // The geocoder is handed to the converter inside this block, so any blocking lookups
            // it makes stay on the IO dispatcher.
            val taxiList = ValenciaTypeConverters.convertToListOfTaxiStop(
                taxiResponse.features,
                userLocation,
                geocoder
            )
            taxiDao.insertAllTaxiStops(taxiList)

        }
    }

}
