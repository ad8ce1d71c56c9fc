/*
 * Three list kinds, with no data attached: free place, station and parking.
 */
package com.calvovan.parkingandbici.ui.list

enum class TypeList {
    FREEPLACE, STATION, PARKING
}
