/*
 * Gson model of a parking's properties that maps JSON keys onto same-named fields, with every
 * value, plazastota included, read as a String.
 */
package com.calvovan.core.model.valencia.parking

import com.google.gson.annotations.SerializedName

data class ValenciaParkingProperties (
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("direccion")
    val direccion: String,
    @SerializedName("numeropol")
    val numeropol: String,
    @SerializedName("tipo")
    val tipo: String,
    @SerializedName("plazastota")
    val plazastota: String
)
