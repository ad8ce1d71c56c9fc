/*
 * Gson fills this from a JSON object with a type string, a crs object as ValenciaTaxiCrs and
 * ValenciaTaxiFeatures entries.
 */
package com.calvovan.core.remote.valencia

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.valencia.taxi.ValenciaTaxiCrs
import com.calvovan.core.model.valencia.taxi.ValenciaTaxiFeatures

data class ValenciaTaxiResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("crs")
    val crs: ValenciaTaxiCrs,
    @SerializedName("features")
    val features: List<ValenciaTaxiFeatures>
)
