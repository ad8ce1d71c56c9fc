package com.calvovan.core.remote

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.parking.ParkingDetail

/**
 * Response format when loading a parking's detail
 */

data class ParkingDetailResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("data") val data: List<ParkingDetail>
)
