/*
 * Holds one bike station as Gson reads it from JSON, with base, bike and reservation counts as
 * integers and the location as a nested Geometry.
 */
package com.calvovan.core.model.bicimad

import com.google.gson.annotations.SerializedName
import com.calvovan.core.model.Geometry

data class BikeStation (
    @SerializedName("id" ) val id : Int,
    @SerializedName("name"  ) val name  : String,
    @SerializedName("light"  ) val light : Int,
    @SerializedName("number"  ) val number : String,
    @SerializedName("address"  ) val address : String,
    @SerializedName("activate"  ) val activate : Int,
    @SerializedName("no_available"  ) val no_available : Int,
    @SerializedName("total_bases"  ) val total_bases : Int,
    @SerializedName("dock_bikes"  ) val dock_bikes : Int,
    @SerializedName("free_bases"  ) val free_bases : Int,
    @SerializedName("reservations_count"  ) val reservations_count : Int,

    @SerializedName("geometry") val geometry: Geometry
)
