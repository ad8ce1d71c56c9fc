/*
 * List-screen event names, each with the string value held in type.
 */
package com.calvovan.parkingandbici.firebase

enum class ListEvents(val type: String) {
    SECTION("section"),
    ITEM("item"),
    TAXI("taxi_stop_selected")
}
