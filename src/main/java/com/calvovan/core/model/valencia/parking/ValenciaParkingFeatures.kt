package com.calvovan.core.model.valencia.parking

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Geometry

/**
 * Classes: *ValenciaParkingFeatures*, *ValenciaParkingCrs* and *ValenciaParkingProperties*
 * represent the model of the parking JSON object.
 */
data class ValenciaParkingFeatures (
    @SerializedName("type")
    val type: String,
    @SerializedName("properties")
    val properties: ValenciaParkingProperties,
    @SerializedName("geometry")
    val geometry: Geometry
)
