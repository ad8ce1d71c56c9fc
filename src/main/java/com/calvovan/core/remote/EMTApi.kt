package com.calvovan.core.remote

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 *  Retrofit service API data source: Madrid's EMT MobilityLabs API. Every call but login sends the
 *  session token in the accessToken header.
 */
interface EMTApi {
    /**
     * Starts a session; the token comes back in the first element of data
     */
    @Headers("X-ClientId: CLIENT_ID", "passKey: PASS_KEY")
    @GET("v1/mobilitylabs/user/login/")
    fun login(): Deferred<LoginResponse>

    /**
     * Ends the session of the token
     */
    @GET("v1/mobilitylabs/user/logout/")
    fun logout(@Header("accessToken") accessToken: String): Deferred<LoginResponse>

    /**
     * Gets current parking availability
     */
    @GET("v1/citymad/places/parkings/availability/")
    fun getParkingAvailabilityList(@Header("accessToken") accessToken: String): Deferred<AvailabilityResponse>

    /**
     * Gets the list of parkings
     */
    @GET("v1/citymad/places/parkings/ES/")
    fun getParkingList(@Header("accessToken") accessToken: String): Deferred<ParkingResponse>

    /**
     * Gets the detail of one parking
     */
    @GET("v1/citymad/places/parking/{id}/ES/")
    fun getParkingDetail(@Header("accessToken") accessToken: String,
                         @Path("id") parkingId: String): Deferred<ParkingDetailResponse>

    /**
     * Gets current BiciMAD stations
     */
    @GET("v1/transport/bicimad/stations/")
    fun getBicimadStations(@Header("accessToken") accessToken: String): Deferred<BiciResponse>

    /**
     * Gets the detail of one BiciMAD station
     */
    @GET("v1/transport/bicimad/stations/{idStation}/")
    fun getBicimadStationDetail(@Header("accessToken") accessToken: String,
                                @Path("idStation") bikeStationId: String): Deferred<BiciResponse>
}
