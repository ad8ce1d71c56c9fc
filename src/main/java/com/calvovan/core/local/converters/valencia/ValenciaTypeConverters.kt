/*
 * Converts Valencia open-data feature lists for bike stations, parkings and taxi stops into the
 * app's shared Station, FreePlace, TaxiStop and ValenciaParkingDetail models, and adds small
 * string and coordinate helpers. Each converter turns the feature's UTM coordinates into degrees
 * with MapUtils.UTM2Deg. It then derives a kilometre distance string with calculateDistanceToUser
 * and, for parkings and taxi stops, a street name with getAddressFromLocation. Throughout,
 * coordinate lists hold latitude at index 0 and longitude at index 1, and are stored as a
 * comma-joined string. A null Geocoder gives empty addresses.
 */
package com.calvovan.core.local.converters.valencia

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.calvovan.core.model.Geometry
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail
import com.calvovan.core.model.valencia.parking.ValenciaParkingFeatures
import com.calvovan.core.model.valencia.taxi.ValenciaTaxiFeatures
import com.calvovan.core.model.valencia.valenciabisi.ValenciaBisiFeatures
import com.calvovan.core.utils.MapUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

object ValenciaTypeConverters {

    fun convertToListOfStations(
        listOfBikeStation: List<ValenciaBisiFeatures>,
        userLocation: Location,
        geocoder: Geocoder?
    ): List<Station> {
        val stations: ArrayList<Station> = ArrayList()
        // Each station's id is its position in the input list. Occupation treats an unparsable
        // available or total value as 0, and the open flag maps "T" to 1 and anything else to 0.
        listOfBikeStation.forEachIndexed { index, bikeStation ->
            val coord = MapUtils.UTM2Deg(bikeStation.geometry.coordinates.joinToString(","))
            stations.add(
                Station(
                    index,
                    getFormattedName(bikeStation.properties.name),
                    calculateOccupation(
                        bikeStation.properties.available.toIntOrNull() ?: 0,
                        bikeStation.properties.total.toIntOrNull() ?: 0
                    ),
                    bikeStation.properties.number,
                    bikeStation.properties.address,
                    if (bikeStation.properties.open == "T") 1 else 0,
                    bikeStation.properties.available.toInt(),
                    bikeStation.properties.total.toIntOrNull() ?: 0,
                    bikeStation.properties.total.toIntOrNull() ?: 0,
                    bikeStation.properties.available.toIntOrNull() ?: 0,
                    0,
                    bikeStation.geometry.type,
                    coord.joinToString(","),
                    calculateDistanceToUser(coord, userLocation)
                )
            )
        }
        return stations
    }

    fun convertToListOfFreePlace(
        listOfAvailabilities: List<ValenciaParkingFeatures>,
        userLocation: Location,
        geocoder: Geocoder?
    ): List<FreePlace> {
        val availablePlaces: ArrayList<FreePlace> = ArrayList()
        // The counter starts at 0 and grows in input order, so ids match list positions.
        var counter = 0
        // The Geocoder is queried once per parking, and lastUpd records the conversion time rather
        // than a value from the feed.
        listOfAvailabilities.forEachIndexed { index, parking ->
            val coord = MapUtils.UTM2Deg(parking.geometry.coordinates.joinToString(","))
            availablePlaces.add(
                FreePlace(
                    id = counter++,
                    name = parking.properties.nombre,
                    address = getAddressFromLocation(coord, geocoder),
                    postalCode = parking.properties.direccion,
                    isEmtPark = false,
                    lastUpd = getCurrentTime(),
                    freeParking = -2,
                    type = parking.geometry.type,
                    coordinates = coord.joinToString(","),
                    distance = calculateDistanceToUser(coord, userLocation)
                )
            )
        }
        return availablePlaces
    }

    fun convertToListOfTaxiStop(
        listOfTaxiStops: List<ValenciaTaxiFeatures>,
        userLocation: Location,
        geocoder: Geocoder?
    ): List<TaxiStop> {
        val stops: ArrayList<TaxiStop> = ArrayList()
        // The id and number are both the list index as a string. The Geocoder is queried twice per
        // stop, once for the district and once for the address.
        listOfTaxiStops.forEachIndexed { index, stop ->
            val coord = MapUtils.UTM2Deg(stop.geometry.coordinates.joinToString(","))
            stops.add(
                TaxiStop(
                    id = index.toString(),
                    number = index.toString(),
                    district = getAddressFromLocation(coord, geocoder),
                    type = "",
                    places = "-2",
                    info = "",
                    longitude = coord[1].toString(),
                    latitude = coord[0].toString(),
                    address = getAddressFromLocation(coord, geocoder),
                    distance = calculateDistanceToUser(coord, userLocation)
                )
            )
        }
        return stops
    }

    fun convertToValenciaParkingDetailByName(
        listOfAvailabilities: List<ValenciaParkingFeatures>,
        userLocation: Location,
        geocoder: Geocoder?,
        name: String?
    ): ValenciaParkingDetail? {
        // Returns the first parking whose nombre equals name exactly, case included, with id set
        // to its list position. Returns null when the list is empty or nothing matches.
        listOfAvailabilities.forEachIndexed { index, parking ->
            if (name.equals(parking.properties.nombre, ignoreCase = false)) {
                val coord = MapUtils.UTM2Deg(parking.geometry.coordinates.joinToString(","))
                return ValenciaParkingDetail(
                    id = index,
                    name = parking.properties.nombre,
                    address = getAddressFromLocation(coord, geocoder),
                    freePlaces = -1,
                    totalPlaces = parking.properties.plazastota.toInt(),
                    coordinates = coord.joinToString(","),
                    distance = calculateDistanceToUser(coord, userLocation)
                )
            }
        }
        return null
    }

    @JvmStatic
    fun doubleListToString(
        doubles: List<Double>?
    ): String? {
        // A null list gives null, and [1.0, 2.5] gives "1.0,2.5".
        return doubles?.joinToString(",")
    }

    @JvmStatic
    fun geometryToString(geometry: Geometry?): String {
        // Kotlin's nullable toString gives the text "null" when geometry is null.
        return geometry.toString()
    }

    fun calculateDistanceToUser(
        placeCoordinates: List<Double>,
        userLocation: Location
    ): String {
        // A throwaway Location is built only to use distanceTo, which measures in metres.
        val placeLocation = Location("")
        placeLocation.longitude = placeCoordinates[1]
        placeLocation.latitude = placeCoordinates[0]
        val distanceToUser = placeLocation.distanceTo(userLocation)
        // For 1534.6 m this gives 1.5346 and then "1.53". The comma replacement keeps a dot in
        // locales that format decimals with a comma.
        return "%.2f".format(if (distanceToUser != 0f) distanceToUser / 1000 else distanceToUser)
            .replace(",", ".")
    }

    fun getAddressFromLocation(
        placeCoordinates: List<Double>,
        geocoder: Geocoder?
    ): String {
        // Any exception, such as a geocoder I/O failure or get(0) on an empty result, yields an
        // empty string.
        return try {
            // Asks for at most one address at the latitude and longitude.
            val address: List<Address>? =
                geocoder?.getFromLocation(placeCoordinates[0], placeCoordinates[1], 1)
            val streetAddress = address?.get(0)?.getAddressLine(0) ?: ""
            // Keeps the text before the first comma, so "Street Name, 5, City" becomes "Street
            // Name".
            val streets = streetAddress.split(",")
            if (streets.isNotEmpty()) streets[0] else ""
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * Parses a timestamp with no zone such as "yyyy-MM-ddTHH:mm:ss" and rewrites it day-first. Any
     * parse failure returns "--".
     */
    private fun convertTimestampToTime(timestamp: String): String {
        var time: String
        try {
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(timestamp)
            time = SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss",
                Locale.ITALY
            ).format(date ?: "")
        } catch (exception: Exception) {
            time = "--"
        }
        return time
    }

    // java.time is only available from API 26; older versions fall back to SimpleDateFormat
    private fun getCurrentTime(): String {
        // Both branches produce day-month-year followed by 24-hour time. The fallback formatter
        // uses the device's default locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDateTime = LocalDateTime.now()
            currentDateTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
        } else {
            val date = Date()
            val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            formatter.format(date)
        }
    }

    fun convertCoordinateToExp(coord: Double): String {
        return 10.0.pow(6).toString()
    }

    fun getFormattedName(name: String): String {
        // For "12_Plaza_Mayor-Norte" the id is "12" and the name becomes "Plaza Mayor", giving "12
        // - Plaza Mayor". A name without an underscore is used as both parts, so "Plaza" gives
        // "Plaza - Plaza".
        val parkingId = name.substringBefore("_")
        val parkingName = name.replace("$parkingId" + "_", "")
            .replace("_", " ").substringBefore("-")
        return "$parkingId" + " - " + parkingName
    }

    /**
     * Multiplies a coordinate in decimal degrees by 10^6 and rounds it to an integer,
     * as needed by SEVER.
     */
    fun formatCoordinateForSever(coordinate: String): Int {
        // For example, "39.4699" becomes 39469900.
        return (coordinate.toDouble() * 10.0.pow(6)).roundToInt()
    }

    /**
     * Divides a coordinate given in decimal degrees times 10^6 by 10^6 and rounds it
     * to an integer.
     */
    fun formatCoordinateForAround(coordinate: String): Int {
        // For example, "39469900" becomes 39.4699, which rounds to 39.
        return (coordinate.toDouble() / 10.0.pow(6)).roundToInt()
    }

    /**
     * Divide a number by 1000 to change from meters to kilometres
     */
    fun convertDistanceToKms(distance: String?): String {
        // A null distance gives "0.00", and "2500" gives "2.50". A non-numeric value throws
        // NumberFormatException.
        val kms = distance?.toDouble()?.let { it / 1000 } ?: 0.0
        return "%.2f".format(kms).replace(",", ".")
    }

    /**
     * Extract just the name of the parking
     */
    fun getNameOfParking(message: String?): String {
        // Returns the text before the first newline, or the whole message if there is none. A null
        // message yields the text "null".
        return message?.substringBefore("\n").toString()
    }

    /**
     * Extract number of free places
     */
    fun getFreePlaces(message: String?): String {
        // Returns everything after the first ": ", or the whole message when that separator is
        // missing. A null message yields "null".
        return message?.substringAfter(": ").toString()
    }

    /**
     * Extract number of free bikes
     */
    fun getFreeBikePlaces(message: String?): String {
        // Returns everything after the Spanish "available bikes" label, or the whole message when
        // it is absent. A null message yields "null".
        return message?.substringAfter("Bicicletas disponibles ").toString()
    }

    /**
     * Calculates the occupation level (0, 1 or 2) from the ratio of free to total places
     */
    fun calculateOccupation(freePlace: Int, totalPlaces: Int): Int {
        // Multiplying and then dividing by 100 cancels out, so this is the plain free/total ratio.
        // For example, 8 of 10 gives 0, 5 of 10 gives 1 and 2 of 10 gives 2. Ratios of exactly 0.7
        // or 0.3 fall to else and give 0. A total of 0 gives Infinity or NaN, both of which also
        // end in 0.
        val occupation = (freePlace.toDouble() / totalPlaces * 100) / 100
        return when {
            occupation > 0.70 -> {
                0
            }
            occupation > 0.3 && occupation < 0.7 -> {
                1
            }
            occupation < 0.3 -> {
                2
            }
            else -> {
                0
            }
        }
    }
}
