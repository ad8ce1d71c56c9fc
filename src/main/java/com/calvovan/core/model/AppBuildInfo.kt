/*
 * Holds the build flags, version details and base URL as one immutable value.
 */
package com.calvovan.core.model

data class AppBuildInfo(
    val debug: Boolean,
    val buildType: String,
    val flavor: String,
    val versionCode: Int,
    val versionName: String,
    val baseUrl: String
)
