/*
 * Groups a nullable name, type and free-place count into one value.
 */
package com.calvovan.core.model

data class InfoWindowData (
    val freePlaces: Int?,
    val name: String?,
    val type: String?
)
