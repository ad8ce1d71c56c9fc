/*
 * Gson fills this from a JSON object with a type string, a crs object parsed into ValenciaBisiCrs
 * and a list of ValenciaBisiFeatures.
 */
package com.calvovan.core.remote.valencia

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.valencia.valenciabisi.ValenciaBisiCrs
import com.calvovan.core.model.valencia.valenciabisi.ValenciaBisiFeatures

data class ValenciaBisiResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("crs")
    val crs: ValenciaBisiCrs,
    @SerializedName("features")
    val features: List<ValenciaBisiFeatures>
)
