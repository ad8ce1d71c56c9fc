/*
 * Room access to Valencia parking details, found by name: exact and pattern lookups return rows
 * directly, while the full list is observed through LiveData.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail

@Dao
interface ValenciaParkingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParkingDetail(parkingDetail: ValenciaParkingDetail)

    @Query("DELETE FROM valenciaparkingdetail WHERE name = :name")
    fun deleteParkingDetail(name: String)

    @Query("DELETE FROM valenciaparkingdetail")
    fun deleteAllParkingDetails()

    /**
     * Exact match on name, returned synchronously rather than through LiveData, so the call blocks
     * the calling thread.
     */
    @Query("SELECT * FROM valenciaparkingdetail WHERE name = :name")
    fun selectParkingDetail(name: String) : ValenciaParkingDetail

    /**
     * Unlike the exact lookup, LIKE accepts % and _ wildcards and ignores ASCII case.
     */
    @Query("SELECT * FROM valenciaparkingdetail WHERE name like :name limit 1")
    fun selectParkingDetailByName(name: String) : ValenciaParkingDetail

    @Query("SELECT * FROM valenciaparkingdetail")
    fun selectAllParkingDetails() : LiveData<List<ValenciaParkingDetail>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllParkingDetails(parkingDetails: List<ValenciaParkingDetail>)
}
