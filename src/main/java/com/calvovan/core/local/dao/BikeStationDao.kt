/*
 * Room access to stored bike stations: writes and deletes are plain synchronous calls, and reads
 * come back as LiveData that Room refreshes after later changes to the table.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.bicimad.Station

/**
 * Room DAO for bike_stations_table. REPLACE inserts let a fresh download overwrite stored stations
 * with matching keys.
 */
@Dao
interface BikeStationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStation(station: Station)

    @Query("DELETE FROM bike_stations_table WHERE id = :id")
    fun deleteStation(id: Int)

    @Query("DELETE FROM bike_stations_table")
    fun deleteAllStations()

    /**
     * Matches on the id column; the LiveData holds null when no row has that id.
     */
    @Query("SELECT * FROM bike_stations_table WHERE id = :id")
    fun selectStation(id: Int) : LiveData<Station>

    @Query("SELECT * FROM bike_stations_table")
    fun selectAllStations() : LiveData<List<Station>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllStations(stations: List<Station>)
}
