/*
 * Login session mapped from JSON by Gson and stored by Room; idUser is the primary key and is not
 * generated, so saving the same user again replaces that user's row.
 */
package com.calvovan.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Login(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("userName") val userName: String?,
    @SerializedName("tokenSecExpiration") val tokenSecExpiration: Int,
    @SerializedName("email") val email: String,
    @PrimaryKey(autoGenerate = false)
    @SerializedName("idUser") val idUser: String
)
