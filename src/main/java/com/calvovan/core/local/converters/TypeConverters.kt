package com.calvovan.core.local.converters

import android.location.Location
import com.calvovan.core.model.Geometry
import com.calvovan.core.model.bicimad.BikeStation
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.parking.Availability
import com.calvovan.core.model.parking.FreePlace
import java.text.SimpleDateFormat
import java.util.Locale

object TypeConverters {
    /**
     * Converts BikeStation into UI State - Station
     *
     * @param bikeStation: Bike info as [BikeStation]
     * @param userLocation: Current user location
     */
    fun convertToStation(bikeStation: BikeStation, userLocation: Location): Station = Station(
        id = bikeStation.id,
        name = bikeStation.name,
        light = bikeStation.light,
        number = bikeStation.number,
        address = bikeStation.address,
        activate = bikeStation.activate,
        noAvailable = bikeStation.no_available,
        totalBases = bikeStation.total_bases,
        dockBikes = bikeStation.dock_bikes,
        freeBases = bikeStation.free_bases,
        reservationsCount = bikeStation.reservations_count,
        type = bikeStation.geometry.type,
        coordinates = bikeStation.geometry.coordinates.joinToString(","),
        calculateDistanceToUser(bikeStation.geometry.coordinates, userLocation)
    )

    /**
     * Converts BikeStation list into UI State - List of Stations
     *
     * @param listOfBikeStation: List of bikeInfo as [BikeStation]
     * @param userLocation: Current user location
     */
    fun convertToListOfStations(
        listOfBikeStation: List<BikeStation>,
        userLocation: Location
    ): List<Station> {
        // One Station per input element, in input order. An empty input gives an empty list.
        val bikeInfoList: MutableList<Station> = mutableListOf()
        for (bikeInfo in listOfBikeStation) {
            val station = Station(
                id = bikeInfo.id,
                name = bikeInfo.name,
                light = bikeInfo.light,
                number = bikeInfo.number,
                address = bikeInfo.address,
                activate = bikeInfo.activate,
                noAvailable = bikeInfo.no_available,
                totalBases = bikeInfo.total_bases,
                dockBikes = bikeInfo.dock_bikes,
                freeBases = bikeInfo.free_bases,
                reservationsCount = bikeInfo.reservations_count,
                type = bikeInfo.geometry.type,
                coordinates = bikeInfo.geometry.coordinates.joinToString(","),
                calculateDistanceToUser(bikeInfo.geometry.coordinates, userLocation)
            )
            bikeInfoList.add(station)
        }
        return bikeInfoList
    }

    /**
     * Converts Availability to UI State - FreePlace
     *
     * @param availability: [Availability] object
     * @param userLocation: Current user location
     */
    fun convertToFreePlace(
        availability: Availability,
        userLocation: Location
    ): FreePlace = FreePlace(
            id = availability.id,
            name = availability.name,
            address = availability.address,
            postalCode = availability.postalCode,
            isEmtPark = availability.isEmtPark,
            lastUpd = availability.lastUpd,
            freeParking = availability.freeParking,
            type = availability.geometry?.type,
            coordinates = availability.geometry?.coordinates?.joinToString(","),
            distance = availability.geometry?.coordinates?.let { calculateDistanceToUser(it, userLocation) }
        )

    /**
     * Converts the Availability list response into UI State - List of FreePlace.
     *
     * @param listOfAvailabilities: List of [Availability]
     * @param userLocation: Current user location
     */
    fun convertToListOfFreePlace(listOfAvailabilities: List<Availability>, userLocation: Location): List<FreePlace> {
        val freePlaceList: MutableList<FreePlace> = mutableListOf()
        for (availability in listOfAvailabilities) {
            // Unlike convertToFreePlace, this reformats lastUpd. A null lastUpd becomes an empty
            // string, which fails to parse and is shown as "--".
            val freePlace = FreePlace(
                availability.id,
                availability.name,
                availability.address,
                availability.postalCode,
                availability.isEmtPark,
                convertTimestampToTime(availability.lastUpd.orEmpty()),
                availability.freeParking,
                availability.geometry?.type,
                availability.geometry?.coordinates?.joinToString(","),
                availability.geometry?.coordinates?.let { calculateDistanceToUser(it, userLocation) }
            )
            freePlaceList.add(freePlace)
        }
        return freePlaceList
    }

    /**
     * Converts the [List<Double>] to String, with a comma separator.
     *
     * @param doubles: List of [Double] from the response
     */
    @JvmStatic
    fun doubleListToString(doubles: List<Double>?): String? {
        // Null in gives null out. For example, [1.5, 2.0] becomes "1.5,2.0".
        return doubles?.joinToString(",")
    }

    /**
     * Converts [Geometry] object to String.
     * @param geometry: Object type [Geometry] with data stored.
     */
    @JvmStatic
    fun geometryToString(geometry: Geometry?): String {
        // A null geometry gives the text "null", because Kotlin's toString on a null receiver
        // returns that.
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
        // This Location exists only so distanceTo can measure from the place; only its coordinates
        // are set.
        val availabilityCoordinates = Location("")
        // Index 0 is read as longitude and index 1 as latitude. A list with fewer than two
        // elements throws IndexOutOfBoundsException.
        availabilityCoordinates.longitude = placeCoordinates[0]
        availabilityCoordinates.latitude = placeCoordinates[1]

        var distanceInMeters: Float = availabilityCoordinates.distanceTo(userLocation)
        // Converts metres to kilometres. For example, 1534 m becomes 1.534 and is formatted as
        // "1.53".
        if (distanceInMeters != 0.00F) distanceInMeters /= 1000
        // String.format uses the default locale, so some locales print "1,53". The replace keeps a
        // dot as the decimal separator in every locale.
        return String.format("%.2f", distanceInMeters).replace(",", ".")
    }

    /**
     * Converts Timestamp String received to a [String] formatted without the 'T'.
     *
     * @param timestamp: The Timestamp in [String] format.
     * @return the converted date/time as "dd-MM-yyyy HH:mm:ss" as [String] type.
     */
    private fun convertTimestampToTime(timestamp: String): String {
        return try {
            // A timestamp like "yyyy-MM-ddTHH:mm:ss" is rewritten as "dd-MM-yyyy HH:mm:ss". Any
            // parse failure, including empty input, returns "--".
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(timestamp)
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ITALY).format(date ?: "")
        } catch (e: Exception) {
            "--"
        }
    }
}
