/*
 * Room access to favorites, with LiveData reads and a synchronous count that tells whether a given
 * favorite is stored.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.Favorite

@Dao
interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorite(favorite: Favorite)

    @Query("DELETE FROM favorite WHERE id = :id")
    fun deleteFavorite(id: Int)

    @Query("DELETE FROM favorite")
    fun deleteAllFavorites()

    @Query("SELECT * FROM favorite WHERE id = :id")
    fun selectFavorite(id: Int) : LiveData<Favorite>

    @Query("SELECT * FROM favorite")
    fun selectAllFavorites() : LiveData<List<Favorite>>

    /**
     * Because id is the primary key, the count is only 0 or 1, and a row with that id but another
     * type still gives 0.
     */
    @Query("SELECT COUNT (*) FROM favorite WHERE id = :id and type = :type")
    fun existFavorite(id: Int, type: String) : Int
}
