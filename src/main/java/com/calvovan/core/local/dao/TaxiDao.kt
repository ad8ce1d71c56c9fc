/*
 * Room access to taxi stops, with replacing inserts, deletes by id or of every row, and LiveData
 * reads that Room re-emits when the taxistop table changes.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.TaxiStop

@Dao
interface TaxiDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTaxiStop(taxiStop: TaxiStop)

    @Query("DELETE FROM taxistop WHERE id = :id")
    fun deleteTaxiStop(id: Int)

    @Query("DELETE FROM taxistop")
    fun deleteAllTaxiStops()

    @Query("SELECT * FROM taxistop WHERE id = :id")
    fun selectTaxiStop(id: Int) : LiveData<TaxiStop>

    @Query("SELECT * FROM taxistop")
    fun selectAllTaxiStops() : LiveData<List<TaxiStop>>

    /**
     * Room runs a list insert in one transaction, so either every stop is written or none.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllTaxiStops(taxiStops: List<TaxiStop>)
}
