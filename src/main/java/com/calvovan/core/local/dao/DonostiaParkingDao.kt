/*
 * Room access to Donostia parking details, with replacing single and list inserts, two synchronous
 * single-row lookups and a LiveData stream of the whole table.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.donostia.parking.DonostiaParkingDetail

/**
 * Room DAO for Donostia parking details, looked up by noteId or name rather than a numeric id.
 */
@Dao
interface DonostiaParkingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParkingDetail(parkingDetail: DonostiaParkingDetail)

    /**
     * Deletes every row whose name column equals the argument, so one call can remove several rows
     * that share that name.
     */
    @Query("DELETE FROM donostiaparkingdetail WHERE name = :noteId")
    fun deleteParkingDetail(noteId: String)

    @Query("DELETE FROM donostiaparkingdetail")
    fun deleteAllParkingDetails()

    @Query("SELECT * FROM donostiaparkingdetail WHERE noteId = :noteId")
    fun selectParkingDetail(noteId: String) : DonostiaParkingDetail

    /**
     * LIKE accepts % and _ wildcards and ignores ASCII case; with no ORDER BY, SQLite decides
     * which match comes first.
     */
    @Query("SELECT * FROM donostiaparkingdetail WHERE name like :name limit 1")
    fun selectParkingDetailByName(name: String) : DonostiaParkingDetail

    @Query("SELECT * FROM donostiaparkingdetail")
    fun selectAllParkingDetails() : LiveData<List<DonostiaParkingDetail>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllParkingDetails(parkingDetails: List<DonostiaParkingDetail>)
}
