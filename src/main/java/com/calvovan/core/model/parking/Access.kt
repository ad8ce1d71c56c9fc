package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName

/**
 * One access (entrance) of a parking in the parking detail response.
 */
data class Access(
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
)
