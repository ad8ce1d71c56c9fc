/*
 * Gson maps each listed JSON key onto a String property; updated_at keeps its snake_case name, and
 * even number, available, free and total stay text, so callers parse before comparing.
 */
package com.calvovan.core.model.valencia.valenciabisi

import com.google.gson.annotations.SerializedName

data class ValenciaBisiProperties (
    @SerializedName("name")
    val name : String,
    @SerializedName("number")
    val number : String,
    @SerializedName("address")
    val address : String,
    @SerializedName("open")
    val open : String,
    @SerializedName("available")
    val available : String,
    @SerializedName("free")
    val free : String,
    @SerializedName("total")
    val total : String,
    @SerializedName("ticket")
    val ticket : String,
    @SerializedName("updated_at")
    val updated_at : String,
)
