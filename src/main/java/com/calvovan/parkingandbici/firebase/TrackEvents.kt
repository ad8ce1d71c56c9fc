/*
 * Location-tracking event stages, each mapped to its lowercase string value.
 */
package com.calvovan.parkingandbici.firebase

enum class TrackEvents(val type: String) {
    LOC_INIT("loc_init"),
    LOC_15("loc_15"),
    LOC_30("loc_30"),
    LOC_END("loc_end")
}
