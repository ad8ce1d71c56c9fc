/*
 * Fills one item_around_me row from an ItemAroundMe. The view binding is created once in the
 * constructor. Each bind sets the title, distance and free-places text, then animates the
 * free-places text.
 */
package com.calvovan.parkingandbici.ui.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvovan.parkingandbici.databinding.ItemAroundMeBinding
import com.calvovan.parkingandbici.utils.AnimationUtils

class AroundMeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemAroundMeBinding = ItemAroundMeBinding.bind(itemView)

    fun bind(aroundMe: ItemAroundMe) {
        binding.textTitleAround.text = aroundMe.title
        binding.textDistance.text = aroundMe.distance
        binding.textNumberPlacesAround.text = aroundMe.freePlaces
        AnimationUtils.animateScaleText(binding.root.context, binding.textNumberPlacesAround)
    }
}
