/*
 * Describes one parking location as both a JSON record read through Gson and a Room table row, so
 * a parsed object can be stored locally without conversion.
 */
package com.calvovan.core.model.parking

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room builds a table from this class with id as its primary key. distance is the only mutable
 * field and the only one without SerializedName, so Gson matches it by its property name.
 */
@Entity
data class Parking(
    @PrimaryKey
    @SerializedName("id")
    val id: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("family")
    val family: Int,
    @SerializedName("typeCode")
    val typeCode: Int,
    @SerializedName("familyName")
    val familyName: String,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("categoryCode")
    val categoryCode: Int,
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val icon: String,
    var distance : String
) {

}
