package com.calvovan.core.remote

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.parking.Parking

/**
 * Response format when loading the parking list
 */

data class ParkingResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("data") val data: List<Parking>
)
