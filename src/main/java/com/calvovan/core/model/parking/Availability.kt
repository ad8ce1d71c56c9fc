package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Geometry

/**
 * One parking of the availability response. lastUpd, freeParking and geometry can be missing from
 * the JSON, so they are nullable.
 */
data class Availability(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("isEmtPark")
    val isEmtPark: Boolean,
    @SerializedName("lastUpd")
    val lastUpd: String?,
    @SerializedName("freeParking")
    val freeParking: Int?,
    @SerializedName("geometry")
    val geometry: Geometry?
)
