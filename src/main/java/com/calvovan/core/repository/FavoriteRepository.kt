package com.calvovan.core.repository

import androidx.lifecycle.LiveData

import com.calvovan.core.local.dao.FavoriteDao
import com.calvovan.core.model.Favorite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes switch to Dispatchers.IO so suspend callers on the main thread are not blocked. The reads
 * below return what the DAO gives them, on the caller's thread.
 */
class FavoriteRepository(
    private val favoriteDao: FavoriteDao
) {

    suspend fun addFavorite(favorite: Favorite) {
        withContext(Dispatchers.IO) {
            favoriteDao.insertFavorite(favorite)
        }
    }

    suspend fun removeFavorite(id: Int) {
        withContext(Dispatchers.IO) {
            favoriteDao.deleteFavorite(id)
        }
    }

    /**
     * Runs on the caller's thread; the database allows main-thread queries.
     */
    fun isFavorite(id: Int, type: String): Boolean {
        return favoriteDao.existFavorite(id, type) > 0
    }

    /**
     * Room-backed list of the stored favorites; it updates after every add or remove.
     */
    fun getFavorites(): LiveData<List<Favorite>> {
        return favoriteDao.selectAllFavorites()
    }

}
