/*
 * Gson maps five JSON keys here: latDestino, lonDestino and distancia as Int, and titulo and
 * mensaje as String.
 */
package com.calvovan.core.remote.valencia

import com.google.gson.annotations.SerializedName

data class ValenciaAroundMe (
@SerializedName("latDestino")
val latDestino : Int,
@SerializedName("lonDestino")
val lonDestino : Int,
@SerializedName("distancia")
val distancia : Int,
@SerializedName("titulo")
val titulo : String,
@SerializedName("mensaje")
val mensaje : String
)
