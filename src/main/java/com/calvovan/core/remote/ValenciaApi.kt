/*
 * Declares Retrofit calls for Valencia transport data, each returning a Deferred that the caller
 * awaits in a coroutine. The three opendata endpoints take no arguments, while the gps endpoints
 * need an Authorization header and coordinates.
 */
package com.calvovan.core.remote

import com.calvovan.core.remote.valencia.ValenciaAroundMe
import com.calvovan.core.remote.valencia.ValenciaBisiResponse
import com.calvovan.core.remote.valencia.ValenciaParkingResponse
import com.calvovan.core.remote.valencia.ValenciaTaxiResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ValenciaApi {

    @GET("opendata/tra-paradas-taxis/JSON")
    fun getTaxiList(): Deferred<ValenciaTaxiResponse>

    /**
     * Path segments are case-sensitive on the server, so keep the capital "T" exactly as written.
     */
    @GET("opendata/Tra-aparcamientos/JSON")
    fun getParkingAvailabilityList(): Deferred<ValenciaParkingResponse>

    @GET("opendata/Valenbisi/JSON")
    fun getValenciabisiList(): Deferred<ValenciaBisiResponse>

    /**
     * lat and lng are inserted as URL-encoded path segments, so the caller chooses their decimal
     * format.
     */
    @GET("gps/aparcamientos/{lat}/{lng}")
    fun getAroundMeParkingList(@Header("Authorization") authHeader: String,
                               @Path("lat") lat: String,
                               @Path("lng") lng: String): Deferred<List<ValenciaAroundMe>>

    @GET("gps/valenbisi/disponibles/{lat}/{lng}")
    fun getAroundMeBikeList(@Header("Authorization") authHeader: String,
                            @Path("lat") lat: String,
                            @Path("lng") lng: String): Deferred<List<ValenciaAroundMe>>
}
