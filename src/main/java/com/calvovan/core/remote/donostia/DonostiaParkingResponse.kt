/*
 * Gson fills this from a JSON object carrying a features list alongside success, name, count and
 * type values, all taken as sent.
 */
package com.calvovan.core.remote.donostia

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.donostia.parking.Features

data class DonostiaParkingResponse(
    @SerializedName("features") val features : List<Features>,
    @SerializedName("success") val success : Boolean,
    @SerializedName("name") val name : String,
    @SerializedName("count") val count : Int,
    @SerializedName("type") val type : String

)
