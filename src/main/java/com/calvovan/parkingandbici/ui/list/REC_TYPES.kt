/*
 * Four recommendation kinds, each built with a lowercase string that is not stored.
 */
package com.calvovan.parkingandbici.ui.list

enum class REC_TYPES(type: String) {
    INFO("info"),
    WARNING("warning"),
    RECOMMENDED("recommended"),
    ALERT("alert")
}
