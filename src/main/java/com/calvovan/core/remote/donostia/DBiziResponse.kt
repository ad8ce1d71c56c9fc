/*
 * Gson fills this from a JSON object holding a features list and a type string.
 */
package com.calvovan.core.remote.donostia

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.donostia.dbizi.Features

data class DBiziResponse (
    @SerializedName("features") val features : List<Features>,
    @SerializedName("type") val type : String
)
