/*
 * One nearby-place row, with every field kept as optional display text.
 */
package com.calvovan.parkingandbici.ui.detail

data class ItemAroundMe(
    val lat: String?,
    val lng: String?,
    val distance: String?,
    val title: String?,
    val freePlaces: String?
)
