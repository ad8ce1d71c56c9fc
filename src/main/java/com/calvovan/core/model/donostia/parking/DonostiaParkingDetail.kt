/*
 * Room stores each parking detail as a row in its own table, and every column here is nullable.
 */
package com.calvovan.core.model.donostia.parking

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id can be null on new rows so autoGenerate assigns the key on insert; distance is the only var,
 * so it can change after construction.
 */
@Entity
data class DonostiaParkingDetail(
    @PrimaryKey(autoGenerate = true)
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
