/*
 * Room access to stored parkings: inserts replace rows with equal keys, deletes work by id or on
 * the whole table, and reads are LiveData.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.parking.Parking

@Dao
interface ParkingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParking(parking: Parking)

    @Query("DELETE FROM parking WHERE id = :id")
    fun deleteParking(id: Int)

    @Query("DELETE FROM parking")
    fun deleteAllParkings()

    @Query("SELECT * FROM parking WHERE id = :id")
    fun selectParking(id: Int) : LiveData<Parking>

    /**
     * Emits an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM parking")
    fun selectAllParkings() : LiveData<List<Parking>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllParkings(parkings: List<Parking>)
}
