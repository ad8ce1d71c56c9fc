/*
 * Gson fills this value from a JSON object's "coordinates" number list and "type" string.
 */
package com.calvovan.core.model.donostia

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("coordinates") val coordinates: List<Double>,
    @SerializedName("type") val type: String
)
