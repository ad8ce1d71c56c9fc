/*
 * Pairs a load status with an optional message; the private constructor limits instances to the
 * shared presets and the FAILED states made by error.
 */
package com.calvovan.core

data class LoadingState private constructor(
    val status: Status,
    val msg: String? = null
) {
    enum class Status {
        RUNNING,
        SUCCESS,
        SUCCESS_BIKE,
        SUCCESS_PARKING,
        SUCCESS_PARKING_AROUND,
        SUCCESS_BIKE_AROUND,
        NETWORK,
        TOKEN,
        TAXI_LOADED,
        EMPTY_OR_NULL,
        FAILED
    }

    companion object {
        /**
         * The only path that sets msg, and a null msg is kept as given.
         */
        fun error(msg: String?) = LoadingState(Status.FAILED, msg)

        /**
         * Presets carry a null msg, so data-class equality lets callers match a state with ==
         * against them.
         */
        val LOADED = LoadingState(Status.SUCCESS)
        val LOADING = LoadingState(Status.RUNNING)
        val NETWORK = LoadingState(Status.NETWORK)
        val SUCCESS_BIKE = LoadingState(Status.SUCCESS_BIKE)
        val SUCCESS_PARKING = LoadingState(Status.SUCCESS_PARKING)
        val SUCCESS_BIKE_AROUND = LoadingState(Status.SUCCESS_BIKE_AROUND)
        val SUCCESS_PARKING_AROUND = LoadingState(Status.SUCCESS_PARKING_AROUND)
        val TAXI_LOADED = LoadingState(Status.TAXI_LOADED)
        val TOKEN = LoadingState(Status.TOKEN)
        val EMPTY_OR_NULL = LoadingState(Status.EMPTY_OR_NULL)
    }
}
