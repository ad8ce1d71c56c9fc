package com.calvovan.core.remote

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.bicimad.BikeStation

/**
 * Response format when loading bike availability
 */

data class BiciResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("data") val data: List<BikeStation>
)
