package com.calvovan.core.remote

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Login

/**
 * Response format of login and logout; logout answers with an empty data list
 */

data class LoginResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("data") val data: List<Login>
)
