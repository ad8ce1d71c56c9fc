/*
 * Gson builds one feature from a JSON object, nesting the shared Geometry with this package's
 * Properties under the "properties" key.
 */
package com.calvovan.core.model.donostia.dbizi

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.donostia.Geometry

data class Features(
    @SerializedName("geometry") val geometry: Geometry,
    @SerializedName("type") val type: String,
    @SerializedName("properties") val properties: Properties
)
