package com.calvovan.core.remote

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.parking.Availability

/**
 * Response format when loading parking availability
 */

data class AvailabilityResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("data") val data: List<Availability>
)
