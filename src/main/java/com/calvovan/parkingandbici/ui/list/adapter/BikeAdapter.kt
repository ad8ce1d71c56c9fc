/*
 * Shows bike stations as list rows on top of DataBoundListAdapter. createBinding inflates
 * item_bike once per row view and wires taps to the callback. bind then fills that binding for
 * each Station: it stores the station, sets the occupation label and the two half backgrounds from
 * light, and sets the two counts from freeBases and dockBikes.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.android.example.github.ui.common.DataBoundListAdapter
import com.calvovan.core.model.bicimad.Station
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemBikeBinding
import com.calvovan.parkingandbici.utils.AnimationUtils

class BikeAdapter(
    private val callback: ((Station) -> (Unit))?
) : DataBoundListAdapter<Station, ItemBikeBinding>(
    diffCallback = object : DiffUtil.ItemCallback<Station>() {
        /**
         * Returning false here and in areContentsTheSame means no new item is matched to an old
         * one. Each submitted list therefore rebinds every row and restarts the count animations.
         */
        override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean =
            false

        override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean =
            false
    }
) {

    override fun createBinding(parent: ViewGroup): ItemBikeBinding {
        val binding = DataBindingUtil.inflate<ItemBikeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bike, parent, false
        )
        // The listener reads binding.station at tap time instead of capturing an item. Because it
        // is set once, it follows whichever Station bind assigned last. A null station or a null
        // callback makes the tap do nothing.
        binding.root.setOnClickListener {
            binding.station?.let {
                callback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ItemBikeBinding, item: Station) {
        // Stored so the click listener from createBinding can pass this Station to the callback.
        binding.station = item

        setTextOcupation(binding, item)
        setColorBikesFreeStation(binding, item)
        setTextBikesNumberFree(binding, item)
        setColorPlacesFreeStation(binding, item)
        setTextPlacesNumberFree(binding, item)
    }

    // light: 0 = low, 1 = medium, 2 = high occupation, anything else = unknown
    private fun setColorBikesFreeStation(binding: ItemBikeBinding, item: Station) {
        // Top half background: light 0 gives green, 1 orange, 2 red, and any other value blue.
        binding.backgroundBikesNumber.background = when (item.light) {
            0 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_top_free_places_green)
            }
            1 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_top_free_places_orange)
            }
            2 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_top_free_places_red)
            }
            else -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_top_free_places_blue)
            }
        }
    }

    private fun setTextOcupation(binding: ItemBikeBinding, item: Station) {
        var value = binding.root.context.resources.getString(R.string.no_data)
        var color = binding.root.context.resources.getColor(R.color.colorPrimaryDark)
        // With no else branch, a light outside 0 to 2 keeps the no_data text and colorPrimaryDark
        // color set above.
        when (item.light) {
            0 -> {
                color = binding.root.context.resources.getColor(R.color.greenLight)
                value = binding.root.context.getString(R.string.low_occupation_bikes)
            }
            1 -> {
                color = binding.root.context.resources.getColor(R.color.orangeLight)
                value = binding.root.context.getString(R.string.medium_occupation_bikes)
            }
            2 -> {
                color = binding.root.context.resources.getColor(R.color.redLight)
                value = binding.root.context.getString(R.string.high_occupation_bikes)
            }
        }
        binding.textOcupation.text = value
        binding.textOcupation.setTextColor(color)
    }

    private fun setColorPlacesFreeStation(binding: ItemBikeBinding, item: Station) {
        // The colours run opposite to the top half: light 0 paints this bottom half red and 2
        // paints it green, with 1 orange and any other value blue.
        binding.backgroundPlacesNumber.background = when (item.light) {
            0 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_bottom_free_places_red)
            }
            1 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_bottom_free_places_orange)
            }
            2 -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_bottom_free_places_green)
            }
            else -> {
                binding.root.context.resources.getDrawable(R.drawable.bg_semi_bottom_free_places_blue)
            }
        }
    }


    private fun setTextBikesNumberFree(binding: ItemBikeBinding, item: Station) {
        // A freeBases of -1 shows "--" with the no_data label. Any other value is shown as the
        // number, scale-animated, with the data_free_bikes label.
        val value = if (item.freeBases == -1) {
            binding.textNumberBikesAvailables.text = "--"
            binding.root.context.resources.getString(R.string.no_data)
        } else {
            val value = binding.root.context.resources.getString(R.string.data_free_bikes)
            binding.textNumberBikesAvailables.text = "${item.freeBases}"
            AnimationUtils.animateScaleText(
                binding.root.context,
                binding.textNumberBikesAvailables
            )
            value
        }
        binding.textBikesAvailable.text = value
    }

    private fun setTextPlacesNumberFree(binding: ItemBikeBinding, item: Station) {
        // Either count's -1 no-data marker gives "--" rather than a number from the subtraction below.
        val value = if (item.dockBikes == -1 || item.freeBases == -1) {
            binding.textNumberPlacesAvailables.text = "--"
            binding.root.context.resources.getString(R.string.no_data)
        } else {
            val value = binding.root.context.resources.getString(R.string.data_free_parkings)
            // The shown count is dockBikes minus freeBases, for example 10 and 4 display "6".
            binding.textNumberPlacesAvailables.text = "${item.dockBikes - item.freeBases}"
            AnimationUtils.animateScaleText(
                binding.root.context,
                binding.textNumberPlacesAvailables
            )
            value
        }
        binding.textPlacesAvailable.text = value
    }

}
