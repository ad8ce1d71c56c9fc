/*
 * Room stores each taxi stop as one row, keyed by id.
 */
package com.calvovan.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only distance is var, so it can be reassigned after construction.
 */
@Entity
data class TaxiStop (
    @PrimaryKey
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
