/*
 * Holds the fuller description of one parking location as parsed by Gson, with nested lists of
 * Access, Rates, Occupation and Features entries. Unlike Parking, it is not a Room entity.
 */
package com.calvovan.core.model.parking

import com.google.gson.annotations.SerializedName

/**
 * The types differ from Parking: family and typeCode are Strings here, while familyCode is an Int.
 * Incoming JSON for these keys has to fit these types. Each list field holds one entry per item in
 * its JSON array.
 */
data class ParkingDetail(
    @SerializedName("category")
    val category: String,
    @SerializedName("town")
    val town: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("family")
    val family: String,
    @SerializedName("schedule")
    val schedule: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("typeCode")
    val typeCode: String,
    @SerializedName("familyCode")
    val familyCode: Int,
    @SerializedName("access")
    val access: List<Access>,
    @SerializedName("administrativeArea")
    val administrativeArea: String,
    @SerializedName("rates")
    val rates: List<Rates>,
    @SerializedName("address")
    val address: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("occupation")
    val occupation: List<Occupation>,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("features")
    val features: List<Features>
) {

}
