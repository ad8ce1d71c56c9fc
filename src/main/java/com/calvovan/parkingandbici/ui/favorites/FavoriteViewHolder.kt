/*
 * Renders one saved favorite as a list row showing its name, its address, its distance in
 * kilometres from a given location and an icon for its type. The adapter calls bind for every
 * position it displays. Each call rewires the tap and long-press callbacks to the current favorite
 * and recomputes the distance text.
 */
package com.calvovan.parkingandbici.ui.favorites

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvovan.core.model.Favorite
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemFavoriteBinding
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment

class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemFavoriteBinding = ItemFavoriteBinding.bind(itemView)

    fun bind(favorite: Favorite, location: Location, listener: FavoriteItemListeners) {

        // Listeners are reset on every bind, so a recycled row reports the favorite it now shows
        // rather than an earlier one.
        initListeners(listener, favorite)

        binding.textTitleFavorite.text = favorite.name
        binding.textAddressFavorite.text = favorite.address
        // Missing coordinates become 0.0, which calculateDistance treats as unknown and renders as
        // "--".
        binding.textDistance.text = this.calculateDistance(
            favorite.latitude ?: 0.0,
            favorite.longitude ?: 0.0,
            location
        )

        // A null type gets the fallback icon too, so a recycled row never keeps the previous
        // item's image.
        (favorite.type ?: "").let { typeFavorite ->
            getIconType(typeFavorite)?.let { iconFavorite ->
                binding.iconFavorite.setImageResource(iconFavorite)
            }
        }

    }

    // Unknown types fall back to the car marker
    private fun getIconType(type: String): Int? {
        return when (type) {
            BasePageFragment.PARKING -> R.drawable.parking_car_marker_small
            BasePageFragment.BIKE -> R.drawable.parking_bike_marker_small
            else -> R.drawable.parking_car_marker_small
        }
    }

    private fun calculateDistance(lat: Double, lng: Double, location: Location): String {
        return if (!lat.isNaN() && !lng.isNaN() && lat != 0.0 && lng != 0.0) {
            val loc = Location("")
            loc.longitude = lng
            loc.latitude = lat
            val distance = loc.distanceTo(location)
            // distanceTo yields metres, so 1234.5 m becomes "1.23" km. The format uses the default
            // locale, so the decimal separator may be a comma.
            val formatDistance = String.format("%.2f", if (distance != 0f) distance / 1000 else distance)
            formatDistance + " " + itemView.context.getString(R.string.kms)
        } else {
            "--"
        }
    }

    private fun initListeners(
        listener: FavoriteItemListeners,
        favorite: Favorite
    ) {

        binding.root.setOnClickListener { listener.onFavoriteClickListener(favorite) }

        // Returning true consumes the long press, so the tap callback does not also fire.
        binding.root.setOnLongClickListener {
            listener.onFavoriteRemoveListener(favorite)
            true
        }

    }
}
