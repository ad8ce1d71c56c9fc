package com.calvovan.core.model.donostia.parking

/**
 * Display model for one parking; every field is nullable, and distance alone can be reassigned.
 */
data class DonostiaParkingDetail(
    val id: Int?,
    val noteId: String?,
    val name: String?,
    val address: String?,
    val rotatingPlaces: Int?,
    val freePlaces: Int?,
    val residentPlaces: Int?,
    val residentPlacesFree: Int?,
    val prices: String?,
    val coordinates: String?,
    var distance: String?,
)
