/*
 * Gson-mapped geometry made of a type name and a list of coordinates.
 */
package com.calvovan.core.model

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("type")
    val type: String,
    @SerializedName("coordinates")
    val coordinates: List<Double>
)
