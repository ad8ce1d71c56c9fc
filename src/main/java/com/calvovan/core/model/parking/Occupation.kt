package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName

/**
 * Free places of one kind in the parking detail response, at the moment they were counted.
 */
data class Occupation(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("free")
    val free: Int,
    @SerializedName("moment")
    val moment: String
)
