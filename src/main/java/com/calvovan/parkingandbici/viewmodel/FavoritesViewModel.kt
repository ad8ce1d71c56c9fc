package com.calvovan.parkingandbici.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvovan.core.LoadingState
import com.calvovan.core.model.Favorite
import com.calvovan.core.repository.FavoriteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stored favourites: the list (loaded by getFavorites into favoritesData), the list screen's
 * loading state, and adding, removing and looking up a favourite.
 */
class FavoritesViewModel(
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {

    private val _loadingState = MutableLiveData<LoadingState>()
    private val _favoritesData = MediatorLiveData<List<Favorite>>()
    private var favoritesSource: LiveData<List<Favorite>>? = null

    val loadingState: LiveData<LoadingState> get() = _loadingState
    val favoritesData: LiveData<List<Favorite>> get() = _favoritesData

    fun updateLoadingState(state: LoadingState) {
        // setValue must be called on the main thread.
        _loadingState.value = state
    }

    /**
     * Loads the stored favourites into favoritesData; it then follows every add or remove.
     */
    fun getFavorites() {
        // Repeated calls keep a single source, because the old one is removed before the new one
        // is added.
        favoritesSource?.let { _favoritesData.removeSource(it) }
        val source = favoriteRepository.getFavorites()
        favoritesSource = source
        _favoritesData.addSource(source) { _favoritesData.value = it }
    }

    /**
     * This is a synchronous query on the caller's thread.
     */
    fun isFavorite(id: Int, type: String): Boolean {
        return favoriteRepository.isFavorite(id, type)
    }

    fun addFavorite(favorite: Favorite) {
        // The scope is not tied to the view model, so the write goes on after it is cleared. The
        // repository moves the work to IO.
        CoroutineScope(Dispatchers.Main).launch {
            favoriteRepository.addFavorite(favorite)
        }
    }

    fun removeFavorite(id: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            favoriteRepository.removeFavorite(id)
        }
    }
}
