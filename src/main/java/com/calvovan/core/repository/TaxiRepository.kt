/*
 * Wraps the taxi stop DAO so that every write runs on the IO dispatcher inside a suspend function.
 * Reads are returned directly as LiveData for observers.
 */
package com.calvovan.core.repository

import androidx.lifecycle.LiveData

import com.calvovan.core.local.dao.TaxiDao
import com.calvovan.core.model.TaxiStop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaxiRepository(
    private val taxiDao: TaxiDao
) {

    val taxiStopList = taxiDao.selectAllTaxiStops()

    suspend fun addTaxiStop(taxiStop: TaxiStop) {
        withContext(Dispatchers.IO) {
            taxiDao.insertTaxiStop(taxiStop)
        }
    }

    suspend fun insertTaxiStops(taxiStops: List<TaxiStop>) {
        withContext(Dispatchers.IO) {
            taxiDao.insertAllTaxiStops(taxiStops)
        }
    }

    suspend fun removeTaxiStop(id: Int) {
        withContext(Dispatchers.IO) {
            taxiDao.deleteTaxiStop(id)
        }
    }

    suspend fun removeAllTaxiStops() {
        withContext(Dispatchers.IO) {
            taxiDao.deleteAllTaxiStops()
        }
    }

    /**
     * Runs the DAO query again on each call instead of reusing taxiStopList.
     */
    fun getTaxiStops(): LiveData<List<TaxiStop>> {
        return taxiDao.selectAllTaxiStops()
    }

}
