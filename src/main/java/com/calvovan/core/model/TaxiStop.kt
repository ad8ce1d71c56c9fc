package com.calvovan.core.model

/**
 * Distance is var, unlike other fields, so it can be updated after construction.
 */
data class TaxiStop (
    val id: String,
    val number: String,
    val district: String,
    val type: String,
    val places: String,
    val info: String,
    val longitude: String,
    val latitude: String,
    val address: String,
    var distance: String
)
