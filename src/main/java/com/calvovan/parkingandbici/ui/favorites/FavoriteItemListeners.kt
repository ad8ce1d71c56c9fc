/*
 * Callbacks a favorites row invokes: tap to open it, long press to remove it.
 */
package com.calvovan.parkingandbici.ui.favorites

import com.calvovan.core.model.Favorite

interface FavoriteItemListeners {
    fun onFavoriteClickListener(favorite: Favorite)
    fun onFavoriteRemoveListener(favorite: Favorite)
}
