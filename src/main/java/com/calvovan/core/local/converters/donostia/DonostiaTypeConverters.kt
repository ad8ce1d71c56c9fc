package com.calvovan.core.local.converters.donostia

import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.calvovan.core.model.Geometry
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.donostia.dbizi.Features
import com.calvovan.core.model.donostia.parking.DonostiaParkingDetail
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.utils.MapUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Donostia data needs its own converters: its coordinates use a different axis order, and its
 * parking positions pass through MapUtils.UTM2Deg first.
 */
object DonostiaTypeConverters {
    /**
     * Converts the Donostia bike station features list into UI State - List of Stations.
     *
     * @param listOfBikeStation: List of bike station [Features]
     * @param userLocation: Current user location
     */
    fun convertToListOfStations(
        listOfBikeStation: List<Features>,
        userLocation: Location,
        geocoder: Geocoder?
    ): List<Station> {
        val bikeInfoList: MutableList<Station> = mutableListOf()
        // The id is the element's position in the input list. The same station can therefore get a
        // different id if the list order changes between calls.
        var idx = 0
        for (bikeInfo in listOfBikeStation) {
            val station = Station(
                id = idx,
                name = bikeInfo.properties.name,
                light = -1,
                number = bikeInfo.properties.id.toString(),
                address = getAddressFromLocation(bikeInfo.geometry.coordinates, geocoder),
                activate = 0,
                noAvailable = 0,
                totalBases = bikeInfo.properties.slot_count,
                dockBikes = bikeInfo.properties.slot_count,
                freeBases = -1,
                reservationsCount = 0,
                type = bikeInfo.geometry.type,
                coordinates = bikeInfo.geometry.coordinates.joinToString(","),
                calculateDistanceToUser(bikeInfo.geometry.coordinates, userLocation)
            )
            bikeInfoList.add(station)
            idx++
        }
        return bikeInfoList
    }

    /**
     * Converts the Donostia parking features list into UI State - List of FreePlace.
     *
     * @param listOfAvailabilities: List of parking features
     * @param userLocation: Current user location
     */
    fun convertToListOfFreePlace(listOfAvailabilities: List<com.calvovan.core.model.donostia.parking.Features>,
                                 userLocation: Location,
                                 geocoder: Geocoder?): List<FreePlace> {
        val freePlaceList: MutableList<FreePlace> = mutableListOf()
        var idx = 0
        for (availability in listOfAvailabilities) {
            // MapUtils.UTM2Deg takes a comma-joined string. Its result is passed on as [latitude,
            // longitude] to getAddressFromLocation and calculateDistanceToUser.
            val utmCoordinates = availability.geometry.coordinates.joinToString(",")
            val coordinates = MapUtils.UTM2Deg(utmCoordinates)
            val freePlace = FreePlace(
                idx,
                availability.properties.nombre,
                getAddressFromLocation(coordinates, geocoder),
                availability.properties.noteId,
                false,
                getCurrentTime(),
                availability.properties.libres,
                availability.geometry.type,
                coordinates.joinToString(","),
                calculateDistanceToUser(coordinates, userLocation)
            )
            freePlaceList.add(freePlace)
            idx++
        }
        return freePlaceList
    }

    /**
     * Finds the parking with the given noteId and converts it into [DonostiaParkingDetail].
     *
     * @param listOfAvailabilities: List of parking features
     * @param userLocation: Current user location
     * @return the parking detail, or null if no parking matches.
     */
    fun convertToDonostiaParkingDetail(listOfAvailabilities: List<com.calvovan.core.model.donostia.parking.Features>,
                                       userLocation: Location,
                                       geocoder: Geocoder?,
                                       noteId: String?
                                       ): DonostiaParkingDetail? {

        // idx counts every element examined, so the detail id equals the list position. For the
        // same list, that matches the id given by convertToListOfFreePlace.
        var idx = 0
        for (availability in listOfAvailabilities) {
            // Kotlin's equals on a null receiver returns true only when the other value is also
            // null. The first match wins, and later entries with the same noteId are never
            // reached.
            if (noteId.equals(availability.properties.noteId)) {
                val utmCoordinates = availability.geometry.coordinates.joinToString(",")
                val coordinates = MapUtils.UTM2Deg(utmCoordinates)
                // The prices list is joined with ":" rather than ",", so a reader must split on
                // ":" to recover the entries.
                return DonostiaParkingDetail(
                    idx,
                    availability.properties.noteId,
                    availability.properties.nombre,
                    getAddressFromLocation(coordinates, geocoder),
                    availability.properties.plazasRotatorias,
                    availability.properties.libres,
                    availability.properties.plazasResidentes,
                    availability.properties.plazasResidentesLibres,
                    availability.properties.precios.joinToString(":"),
                    coordinates.joinToString(","),
                    calculateDistanceToUser(coordinates, userLocation)
                )
            }
            idx++
        }
        return null
    }

    /**
     * Finds the parking with the given name and converts it into [DonostiaParkingDetail].
     *
     * @param listOfAvailabilities: List of parking features
     * @param userLocation: Current user location
     * @return the parking detail, or null if no parking matches.
     */
    fun convertToDonostiaParkingDetailByName(listOfAvailabilities: List<com.calvovan.core.model.donostia.parking.Features>,
                                       userLocation: Location,
                                       geocoder: Geocoder?,
                                       name: String?
    ): DonostiaParkingDetail? {

        var idx = 0
        for (availability in listOfAvailabilities) {
            // The name match is exact and case-sensitive. The first parking with that name is
            // returned.
            if (name.equals(availability.properties.nombre)) {
                val utmCoordinates = availability.geometry.coordinates.joinToString(",")
                val coordinates = MapUtils.UTM2Deg(utmCoordinates)
                return DonostiaParkingDetail(
                    idx,
                    availability.properties.noteId,
                    availability.properties.nombre,
                    getAddressFromLocation(coordinates, geocoder),
                    availability.properties.plazasRotatorias,
                    availability.properties.libres,
                    availability.properties.plazasResidentes,
                    availability.properties.plazasResidentesLibres,
                    availability.properties.precios.joinToString(":"),
                    coordinates.joinToString(","),
                    calculateDistanceToUser(coordinates, userLocation)
                )
            }
            idx++
        }
        return null
    }

    /**
     * Converts the [List<Double>] to String, with a comma separator.
     *
     * @param doubles: List of [Double] from the response
     */
    @JvmStatic
    fun doubleListToString(doubles: List<Double>?): String? {
        return doubles?.joinToString(",")
    }

    /**
     * Converts [Geometry] object to String.
     * @param geometry: Object type [Geometry] with data stored.
     */
    @JvmStatic
    fun geometryToString(geometry: Geometry?): String {
        return geometry.toString()
    }

    /**
     * Calculates the distance from source position to current user location, and returns the result as
     * [String] type.
     *
     * @param placeCoordinates: Coordinates of the source place.
     * @param userLocation: Coordinates of the current user location.
     */
    fun calculateDistanceToUser(placeCoordinates: List<Double>, userLocation: Location): String {
        val availabilityCoordinates = Location("")
        // Here index 0 is latitude and index 1 longitude, the reverse of TypeConverters. Callers
        // must pass degree coordinates in that order.
        availabilityCoordinates.longitude = placeCoordinates[1]
        availabilityCoordinates.latitude = placeCoordinates[0]

        var distanceInMeters: Float = availabilityCoordinates.distanceTo(userLocation)
        // Same scaling as in TypeConverters: for example, 2500 m becomes "2.50".
        if (distanceInMeters != 0.00F) distanceInMeters /= 1000
        return String.format("%.2f", distanceInMeters).replace(",", ".")
    }

    /**
     * Get the address of a position from the current coordinates.
     * @param placeCoordinates: Coordinates of the source place.
     * @param geocoder: geocoder to parse the placeCoordinates to human language address.
     */
    fun getAddressFromLocation(placeCoordinates: List<Double>, geocoder: Geocoder?): String {
        // getFromLocation takes latitude, then longitude, and at most one result. It blocks on
        // lookup, so this should not run on the main thread. A null geocoder, a failed lookup, or no
        // result yields an empty address.
        val addresses = try {
            geocoder?.getFromLocation(placeCoordinates[0], placeCoordinates[1], 1)
        } catch (exception: IOException) {
            null
        }
        val address = addresses?.firstOrNull()?.getAddressLine(0) ?: ""
        // Only the text before the first comma is kept. split always returns at least one element,
        // so an empty address gives "".
        val addressList = address.split(",")
        return if (addressList.isNotEmpty()) addressList[0]
        else ""
    }

    /**
     * Converts Timestamp String received to a [String] formatted without the 'T'.
     *
     * @param timestamp: The Timestamp in [String] format.
     * @return the converted date/time as "dd-MM-yyyy HH:mm:ss" as [String] type.
     */
    private fun convertTimestampToTime(timestamp: String): String {
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(timestamp)
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ITALY).format(date ?: "")
        } catch (e: Exception) {
            "--"
        }
    }

    /**
     * Get the current time when called.
     * @return the current time in [String] format.
     */
    private fun getCurrentTime(): String {
        // java.time is available from API 26. Older devices fall back to SimpleDateFormat with the
        // default locale, using the same pattern.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val time = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
            time.format(formatter)
        } else {
            val time = Date()
            val df = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            df.format(time)
        }
    }
}
