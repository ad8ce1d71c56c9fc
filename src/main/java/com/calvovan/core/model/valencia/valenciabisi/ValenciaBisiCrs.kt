/*
 * Gson reads type and a nested properties object using ValenciaBisiProperties's mapping.
 */
package com.calvovan.core.model.valencia.valenciabisi

import com.google.gson.annotations.SerializedName

data class ValenciaBisiCrs (
    @SerializedName("type")
    val type : String,
    @SerializedName("properties")
    val properties : ValenciaBisiProperties
)
