/*
 * Error event kinds, each mapped to its lowercase string value.
 */
package com.calvovan.parkingandbici.firebase

enum class ErrorEvents(val type: String) {
    NETWORK("network"),
    TOKEN("token"),
    DATA("data"),
    VIEW("view"),
    GENERIC("generic")
}
