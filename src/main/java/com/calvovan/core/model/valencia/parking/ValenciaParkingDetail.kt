/*
 * Room entity for one parking, storing coordinates and distance as text.
 */
package com.calvovan.core.model.valencia.parking

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert.
 */
@Entity
data class ValenciaParkingDetail (
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val name: String?,
    val address: String?,
    var freePlaces: Int?,
    val totalPlaces: Int?,
    val coordinates: String?,
    var distance: String?
)
