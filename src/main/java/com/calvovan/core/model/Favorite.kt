/*
 * Favorite row stored by Room; an id of 0 makes Room assign a new key on insert.
 */
package com.calvovan.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Favorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val name: String?,
    val address: String?,
    val longitude: Double?,
    val latitude: Double?,
    val type: String?
)
