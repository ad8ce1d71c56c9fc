/*
 * Gson model holding a JSON object's type string and its nested properties object.
 */
package com.calvovan.core.model.valencia.parking

import com.google.gson.annotations.SerializedName

data class ValenciaParkingCrs (
    @SerializedName("type")
    val type: String,
    @SerializedName("properties")
    val properties: ValenciaParkingProperties)
