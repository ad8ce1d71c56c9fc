/*
 * One feature read by Gson: type, geometry, and properties parsed with the same mapping
 * ValenciaBisiCrs uses.
 */
package com.calvovan.core.model.valencia.valenciabisi

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Geometry

data class ValenciaBisiFeatures (
    @SerializedName("type")
    val type : String,
    @SerializedName("properties")
    val properties : ValenciaBisiProperties,
    @SerializedName("geometry")
    val geometry : Geometry,
)
