package com.calvovan.core.model.bicimad

/**
 * Camel-case counterpart of BikeStation that adds type, coordinates and distance as strings.
 * Distance is the only var, so it can be filled in after construction.
 */
data class Station (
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
