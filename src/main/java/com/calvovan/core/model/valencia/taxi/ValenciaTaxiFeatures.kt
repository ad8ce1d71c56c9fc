/*
 * Gson maps a feature's type and geometry keys here, dropping any other keys.
 */
package com.calvovan.core.model.valencia.taxi

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Geometry

data class ValenciaTaxiFeatures (
    @SerializedName("type")
    val type : String,
    @SerializedName("geometry")
    val geometry : Geometry,
)
