/*
 * Gson fills this from a JSON object, keeping only type.
 */
package com.calvovan.core.model.valencia.taxi

import com.google.gson.annotations.SerializedName

data class ValenciaTaxiCrs (
    @SerializedName("type")
    val type : String
)
