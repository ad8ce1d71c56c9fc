/*
 * Feeds favorites into a RecyclerView by inflating item_favorite rows and binding each one with
 * the shared location and listener. The list is swapped out or shrunk in place, and each change
 * redraws every row.
 */
package com.calvovan.parkingandbici.ui.favorites

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvovan.core.model.Favorite
import com.calvovan.parkingandbici.R

class FavoritesAdapter(private val location: Location) : RecyclerView.Adapter<FavoriteViewHolder>() {

    var favorites: MutableList<Favorite> = mutableListOf()
    var listener: FavoriteItemListeners? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite, parent, false)
        return FavoriteViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // Rows are left unbound while listener is null, so set it before data arrives.
        listener?.let { holder.bind( favorites[position], location, it) }
    }

    override fun getItemCount() = favorites.size

    fun addFavorites(list: MutableList<Favorite>) {
        // Keeps the caller's list itself, so removeItem later mutates that same list.
        favorites = list
        notifyDataSetChanged()
    }

    fun removeItem(favorite: Favorite) {
        favorites.remove(favorite)
        notifyDataSetChanged()
    }
}
