package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.parking.FreePlace

/**
 * Room DAO for the availability table. Inserts replace any row with the same primary key, so
 * saving a list again overwrites the old rows instead of failing.
 */
@Dao
interface AvailabilityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAvailability(availability: FreePlace)

    @Query("DELETE FROM availability WHERE id = :id")
    fun deleteAvailability(id: Int)

    @Query("DELETE FROM availability")
    fun deleteAllAvailabilities()

    /**
     * LiveData emits again whenever the table changes, and holds null while no row has this id.
     */
    @Query("SELECT * FROM availability WHERE id = :id")
    fun selectAvailability(id: Int) : LiveData<FreePlace>

    @Query("SELECT * FROM availability")
    fun selectAllAvailabilities() : LiveData<List<FreePlace>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllAvailabilities(availabilities: List<FreePlace>)
}
