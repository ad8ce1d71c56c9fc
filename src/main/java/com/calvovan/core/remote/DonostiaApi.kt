package com.calvovan.core.remote

import com.calvovan.core.remote.donostia.DBiziResponse
import com.calvovan.core.remote.donostia.DonostiaParkingResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET

/**
 *  Retrofit service API data source
 */
interface DonostiaApi {
    /**
     * Gets current parking availability from the provider
     */
    @GET("datosabiertos/recursos/parkings_actual/getParkings.xsp")
    fun getParkingAvailabilityList(): Deferred<DonostiaParkingResponse>

    /**
     * Gets current bike availability from the provider
     */
    @GET("datosabiertos/recursos/bicicleta_dbizi/dbizikokapena.geojson")
    fun getDBiziList(): Deferred<DBiziResponse>


}
