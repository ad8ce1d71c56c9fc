package com.calvovan.core.model.parking

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * UI State of a parking's free places, stored in free_places_table. Only distance is var, so it
 * can be recalculated after the row is read back.
 */
@Entity(tableName = "free_places_table")
data class FreePlace(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val name: String?,
    val address: String?,
    val postalCode: String?,
    val isEmtPark: Boolean?,
    val lastUpd: String?,
    val freeParking: Int?,
    val type: String?,
    val coordinates: String?,
    var distance: String?
)
