package com.calvovan.core.model.valencia.parking

/**
 * The fields are nullable and freePlaces and distance are mutable, so they can be filled or
 * updated after construction.
 */
data class ValenciaParkingDetail (
    val id: Int?,
    val name: String?,
    val address: String?,
    var freePlaces: Int?,
    val totalPlaces: Int?,
    val coordinates: String?,
    var distance: String?
)
