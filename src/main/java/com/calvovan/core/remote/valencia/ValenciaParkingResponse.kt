/*
 * Gson fills this from a JSON object holding a type string, a crs object read as
 * ValenciaParkingCrs and a ValenciaParkingFeatures list.
 */
package com.calvovan.core.remote.valencia

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.valencia.parking.ValenciaParkingCrs
import com.calvovan.core.model.valencia.parking.ValenciaParkingFeatures

data class ValenciaParkingResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("crs")
    val crs: ValenciaParkingCrs,
    @SerializedName("features")
    val features: List<ValenciaParkingFeatures>
)
