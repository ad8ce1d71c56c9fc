/*
 * Room entity for rows of bike_stations_table, holding station fields in camelCase plus type,
 * coordinates and distance as strings.
 */
package com.calvovan.core.model.bicimad

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, and distance is the only property that can change after construction.
 */
@Entity(tableName = "bike_stations_table")
data class Station (
    @PrimaryKey
    val id : Int,
    val name  : String,
    val light : Int,
    val number : String,
    val address : String,
    val activate : Int,
    val noAvailable : Int,
    val totalBases : Int,
    val dockBikes : Int,
    val freeBases : Int,
    val reservationsCount : Int,
    val type : String,
    val coordinates : String,
    var distance: String
)
