package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.parking.FreePlace

/**
 * Room DAO for free_places_table. Inserts replace any row with the same primary key, so
 * saving a list again overwrites the old rows instead of failing.
 */
@Dao
interface AvailabilityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAvailability(availability: FreePlace)

    @Query("DELETE FROM free_places_table WHERE id = :id")
    fun deleteAvailability(id: Int)

    @Query("DELETE FROM free_places_table")
    fun deleteAllAvailabilities()

    /**
     * LiveData emits again whenever the table changes, and holds null while no row has this id.
     */
    @Query("SELECT * FROM free_places_table WHERE id = :id")
    fun selectAvailability(id: Int) : LiveData<FreePlace>

    @Query("SELECT * FROM free_places_table")
    fun selectAllAvailabilities() : LiveData<List<FreePlace>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllAvailabilities(availabilities: List<FreePlace>)
}
