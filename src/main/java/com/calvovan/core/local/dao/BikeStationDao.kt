package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.bicimad.Station

/**
 * Room DAO for the stations table. REPLACE inserts let a fresh download overwrite stored stations
 * with matching keys.
 */
@Dao
interface BikeStationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStation(station: Station)

    @Query("DELETE FROM stations WHERE id = :id")
    fun deleteStation(id: Int)

    @Query("DELETE FROM stations")
    fun deleteAllStations()

    /**
     * The observed value is null while no station has this id.
     */
    @Query("SELECT * FROM stations WHERE id = :id")
    fun selectStation(id: Int) : LiveData<Station>

    @Query("SELECT * FROM stations")
    fun selectAllStations() : LiveData<List<Station>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllStations(stations: List<Station>)
}
