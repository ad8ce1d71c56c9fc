/*
 * Runs the Madrid, Valencia and Donostia converters and MapUtils on fixed inputs and compares them
 * with expected values worked out by hand: UTM to degrees, distances in kilometres, occupation
 * levels, station names and coordinates in microdegrees.
 */
package com.calvovan.core

import android.location.Location
import com.calvovan.core.local.converters.TypeConverters
import com.calvovan.core.local.converters.donostia.DonostiaTypeConverters
import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.utils.MapUtils
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the jobs rest on, checked against values worked out independently. */
@RunWith(RobolectricTestRunner::class)
class ConverterRulesTest {

    @Test
    fun utmZone30IsConvertedToDegrees() {
        // ETRS89 / UTM 30N (725744, 4372290), by the Krueger series: 39.4706062 N, 0.3757121 W
        val (lat, lng) = MapUtils.UTM2Deg("725744.0,4372290.0")
        // A tolerance of 0.00001 degrees is about one metre.
        assertEquals(39.4706062, lat, 0.00001)
        assertEquals(-0.3757121, lng, 0.00001)
    }

    @Test
    fun distancesAreKilometresWithTwoDecimalsAndADotInEveryLocale() {
        val default = Locale.getDefault()
        // Spanish formatting writes a decimal comma, so this proves the dot is forced; finally
        // restores the default so later tests are unaffected.
        Locale.setDefault(Locale("es", "ES"))
        try {
            val user = Location("gps").apply { latitude = 40.4168; longitude = -3.7038 }
            // 337.9 m by Vincenty's formula on WGS84
            assertEquals("0.34", TypeConverters.calculateDistanceToUser(listOf(-3.7074, 40.4155), user))
            // TypeConverters takes the pair as longitude then latitude, while Valencia and
            // Donostia take latitude then longitude.
            assertEquals("0.34", ValenciaTypeConverters.calculateDistanceToUser(listOf(40.4155, -3.7074), user))
            assertEquals("0.34", DonostiaTypeConverters.calculateDistanceToUser(listOf(40.4155, -3.7074), user))
            // 1534 metres is 1.534 km, cut to "1.53"; a missing distance gives "0.00".
            assertEquals("1.53", ValenciaTypeConverters.convertDistanceToKms("1534"))
            assertEquals("0.00", ValenciaTypeConverters.convertDistanceToKms(null))
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun occupationLevelsFollowTheShareOfFreePlaces() {
        // either side of each threshold: 0.75 and 0.65 free, then 0.35 and 0.25 free
        assertEquals(0, ValenciaTypeConverters.calculateOccupation(15, 20))
        assertEquals(1, ValenciaTypeConverters.calculateOccupation(13, 20))
        assertEquals(1, ValenciaTypeConverters.calculateOccupation(7, 20))
        assertEquals(2, ValenciaTypeConverters.calculateOccupation(5, 20))
    }

    @Test
    fun stationNamesLoseTheirUnderscoresAndSuffix() {
        // The first underscore becomes " - ", later ones become spaces, and the part from the
        // hyphen on is dropped.
        assertEquals("12 - Plaza Mayor", ValenciaTypeConverters.getFormattedName("12_Plaza_Mayor-X"))
        assertEquals("7 - Xativa", ValenciaTypeConverters.getFormattedName("7_Xativa"))
    }

    @Test
    fun aroundMeCoordinatesAreMicrodegrees() {
        // 39.4699 × 1,000,000 = 39469900.
        assertEquals(39469900, ValenciaTypeConverters.formatCoordinateForSever("39.4699"))
        assertEquals(-376300, ValenciaTypeConverters.formatCoordinateForSever("-0.3763"))
    }
}
