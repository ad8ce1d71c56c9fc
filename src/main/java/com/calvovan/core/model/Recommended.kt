/*
 * Holds one recommended entry's contact, media and location details, with coordinates and distance
 * stored as strings.
 */
package com.calvovan.core.model

data class Recommended (
    val id: String,
    val name: String,
    val description: String,
    val type: String,
    val link: String,
    val email: String,
    val photo: String,
    val longitude: String,
    val latitude: String,
    val distance: String
)
