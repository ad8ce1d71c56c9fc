package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName

/**
 * One feature of a parking in the parking detail response: a name and its content, grouped under
 * nameField.
 */
data class Features(
    @SerializedName("nameField")
    val nameField: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("content")
    val content: String
)
