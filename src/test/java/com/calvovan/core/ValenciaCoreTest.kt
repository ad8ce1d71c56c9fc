package com.calvovan.core

import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.repository.valencia.ValenciaParkingRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValenciaCoreTest : CoreTestBase(valenciaCoreModules) {

    private val parkings = """
        {"type":"FeatureCollection","crs":{"type":"name","properties":{"name":"urn:ogc:def:crs:EPSG::25830"}},
         "features":[
          {"type":"Feature","properties":{"nombre":"Plaza de la Reina","direccion":"Plaza de la Reina, 1","numeropol":"1","tipo":"Subterraneo","plazastota":"300"},
           "geometry":{"type":"Point","coordinates":[725650.0,4372650.0]}},
          {"type":"Feature","properties":{"nombre":"Mercado Central","direccion":"Calle Palafox, 2","numeropol":"2","tipo":"Subterraneo","plazastota":"400"},
           "geometry":{"type":"Point","coordinates":[725200.0,4372500.0]}}]}
    """.trimIndent()

    @Test
    fun parkingAvailabilityIsStoredAsFreePlaces() {
        enqueue(parkings)
        val repository = koin.get<ValenciaParkingRepository>()
        val user = location(39.4753, -0.3763)

        val response = runBlocking { repository.getAvailabilityList() }
        repository.insertParkingOnDB(
            ValenciaTypeConverters.convertToListOfFreePlace(response!!.features, user, null)
        )

        val stored = repository.getParkingDataFromDB().read()!!.sortedBy { it.id }
        assertEquals(listOf("Plaza de la Reina", "Mercado Central"), stored.map { it.name })
        assertEquals("/opendata/Tra-aparcamientos/JSON", server.takeRequest().path)
        val (lat, lng) = stored[0].coordinates!!.split(",").map { it.toDouble() }
        assertEquals(39.475, lat, 0.01)
        assertEquals(-0.376, lng, 0.01)
        assertTrue(stored[0].distance!!.toDouble() < 1.0)
    }
}
