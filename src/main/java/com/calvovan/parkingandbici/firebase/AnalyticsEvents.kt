/*
 * Analytics event kinds, each mapped to its lowercase string value.
 */
package com.calvovan.parkingandbici.firebase

enum class AnalyticsEvents(val type: String) {
    TRACK("track"),
    LIST("list"),
    MAP("map"),
    FAVORITES("favorites"),
    DETAIL("detail"),
    ERROR("error")
}
