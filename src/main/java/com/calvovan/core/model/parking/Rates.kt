/*
 * Models one pricing entry in ParkingDetail.rates, as Gson reads it.
 */
package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings set which JSON keys fill each value, so minutesStayInitation is
 * matched only by that exact key.
 */
data class Rates(
    @SerializedName("description")
    val description: String,
    @SerializedName("scheduleInitial")
    val scheduleInitial: String,
    @SerializedName("scheduleEnd")
    val scheduleEnd: String,
    @SerializedName("rate")
    val rate: Double,
    @SerializedName("periodPricing")
    val periodPricing: String,
    @SerializedName("minutesStayInitation")
    val minutesStayInitation: Int,
    @SerializedName("minutesStayEnd")
    val minutesStayEnd: Int
) {

}
