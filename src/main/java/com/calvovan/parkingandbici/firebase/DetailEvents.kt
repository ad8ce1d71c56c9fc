/*
 * Detail-screen event names, each mapped to its lowercase string value.
 */
package com.calvovan.parkingandbici.firebase

enum class DetailEvents(val type: String) {
    ITEM("item"),
    TYPE("type"),
    PHONE("phone"),
    WEB("web"),
    EMAIL("email"),
    MAP("map")
}
