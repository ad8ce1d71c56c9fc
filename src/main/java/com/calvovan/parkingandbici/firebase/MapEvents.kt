/*
 * Map-screen event names, each mapped to its lowercase string value.
 */
package com.calvovan.parkingandbici.firebase

enum class MapEvents(val type: String) {
    LAYERS("layers"),
    MARKER("marker"),
    DETAIL("detail"),
    LOCATION("location")
}
