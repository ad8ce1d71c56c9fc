/*
 * Favorites event names; REMOVE_LIST maps to "list", not "remove_list".
 */
package com.calvovan.parkingandbici.firebase

enum class FavoritesEvents(val type: String) {
    ADD("add"),
    REMOVE_DETAIL("remove_detail"),
    REMOVE_LIST("list"),
    ITEM("item"),
    TYPE("type"),
    EMPTY("empty")
}
