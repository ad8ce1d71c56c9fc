/*
 * Pairs a longitude with a latitude as one immutable value.
 */
package com.calvovan.parkingandbici.location

data class LocationModel(val longitude: Double, val latitude: Double)
