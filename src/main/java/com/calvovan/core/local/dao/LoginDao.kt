/*
 * Stores the login: inserts replace the row with the same idUser, deleteLogin clears every row,
 * and selectLogin observes one row through LiveData.
 */
package com.calvovan.core.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvovan.core.model.Login

@Dao
interface LoginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLogin(login: Login)

    @Query("DELETE FROM login ")
    fun deleteLogin()

    @Query("SELECT * FROM login limit 1")
    fun selectLogin() : LiveData<Login>
}
