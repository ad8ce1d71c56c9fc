package com.calvovan.core.utils

import kotlin.text.Regex

object MapUtils {

    // Converts an "x,y" UTM coordinate (zone 30) into [latitude, longitude] in degrees.
    fun UTM2Deg(UTM: String): List<Double> {

        val currentUTM = UTM.split(Regex(",")).toTypedArray()
        val xUtm = currentUTM[0].toDouble()
        var yUtm = currentUTM[1].toDouble()

        // 'N' is always used; 'S' would need the false northing removed
        val hemisphere = 'N'
        if (hemisphere == 'S') {
            yUtm -= 10000000
        }

        // Ellipsoid constants: second eccentricity squared and scaled polar radius of curvature
        val e2 = 0.006739496742
        val c = 6397033.7875500005
        val alpha = 0.0050546225565

        // Footpoint latitude estimate: northing divided by mean meridian radius and the 0.9996
        // central scale factor.
        val phi = yUtm / 6366197.724 / 0.9996
        val cos2 = Math.pow(Math.cos(phi), 2.0)
        val v = c / Math.sqrt(1 + cos2 * e2)

        // Removes the 500000 m false easting so the value is signed distance from the central
        // meridian.
        val a = xUtm - 500000
        val zeta = Math.pow(a / v, 2.0) * e2 / 2 * cos2
        val epsilon = a / v * (1 - zeta / 3)
        val sinhXi = (Math.exp(epsilon) - Math.exp(-epsilon)) / 2

        val a1 = Math.sin(2 * yUtm / 6366197.724 / 0.9996)
        val a2 = a1 * cos2
        val j2 = phi + a1 / 2
        // j4Term is 4 * J4, j6Term is 3 * J6
        val j4Term = 3 * j2 + a2
        val j6Term = j4Term * 5 / 4 + a2 * cos2
        val beta = Math.pow(alpha, 2.0) * 5 / 3
        val gamma = Math.pow(alpha, 3.0) * 35 / 27
        val bFi = (phi - j2 * alpha + beta * j4Term / 4 - gamma * j6Term / 3) * c

        val b = (yUtm - bFi) / v * (1 - zeta) + phi
        val deltaLambda = Math.atan(sinhXi / Math.cos(b))
        val tau = Math.atan(Math.tan(b) * Math.cos(deltaLambda))
        val latRad = (1 + e2 * cos2 - Math.sin(phi) * e2 * Math.cos(phi) * (tau - phi) * 3 / 2) * (tau - phi) + phi

        // Rounds to 7 decimal places, about a centimetre, e.g. 39.46991234 becomes 39.4699123.
        val latitude = Math.round(latRad * 180 / Math.PI * 10000000) / 10000000.0
        // Zone 30: central meridian at 6 * 30 - 183 = -3 degrees
        val longitude = Math.round((deltaLambda * 180 / Math.PI + 180 - 183) * 10000000) / 10000000.0

        return listOf(latitude, longitude)
    }

}
