/*
 * Gson reads a feature's "id", "name" and "slot_count" JSON keys into these non-null fields.
 */
package com.calvovan.core.model.donostia.dbizi

import com.google.gson.annotations.SerializedName

data class Properties(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slot_count") val slot_count: Int
)
