/*
 * Same shape as the dbizi Features, but "properties" deserializes into this package's parking
 * Properties instead.
 */
package com.calvovan.core.model.donostia.parking

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.donostia.Geometry

data class Features(
    @SerializedName("geometry") val geometry: Geometry,
    @SerializedName("type") val type: String,
    @SerializedName("properties") val properties: Properties
)
