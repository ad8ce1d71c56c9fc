/*
 * Renders FreePlace items as data-bound list rows and reports a tapped row's item through the
 * callback. For each row, bind stores the item in the binding. It then sets the counter's
 * background and visibility and the counter and label text from freeParking. A null or -1 value
 * means no data, and -2 hides the counter background. The scale animation on the counter is
 * cleared before each rebind and when the row leaves the window.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.android.example.github.ui.common.DataBoundListAdapter
import com.android.example.github.ui.common.DataBoundViewHolder
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemAvailabilityBinding
import com.calvovan.parkingandbici.utils.AnimationUtils

class AvailabilityAdapter(private val callback: (freeplace: FreePlace) -> Unit) :
        DataBoundListAdapter<FreePlace, ItemAvailabilityBinding>(
                diffCallback = object : DiffUtil.ItemCallback<FreePlace>() {
                    override fun areItemsTheSame(oldItem: FreePlace, newItem: FreePlace): Boolean {
                        return false
                    }

                    override fun areContentsTheSame(
                            oldItem: FreePlace,
                            newItem: FreePlace
                    ): Boolean {
                        return false
                    }
                }
        ) {

    override fun createBinding(parent: ViewGroup): ItemAvailabilityBinding {
        val binding = DataBindingUtil.inflate<ItemAvailabilityBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_availability,
                parent,
                false
        )
        // The item is read from the binding at click time, so a recycled row reports the item
        // currently bound to it, not the one it was first created for.
        binding.root.setOnClickListener {
            binding.freePlace?.let {
                callback(it)
            }
        }
        return binding
    }

    override fun bind(binding: ItemAvailabilityBinding, item: FreePlace) {
        binding.freePlace = item
        setColorAvailabilityStation(binding, item)
        setTextNumberFreePlaces(binding, item)
    }

    // Stops the scale animation started in setTextNumberFreePlaces once the row is detached, so it
    // does not continue off screen.
    override fun onViewDetachedFromWindow(holder: DataBoundViewHolder<ItemAvailabilityBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.textNumberPlacesAvailables.clearAnimation()
    }

    private fun setColorAvailabilityStation(binding: ItemAvailabilityBinding, item: FreePlace) {
        val backgroundDrawable: Drawable
        val freePlaces = item.freeParking
        // -1 means there is no data for this place
        if (freePlaces != null && freePlaces != -1) {
            // For example, 8 free places gives green and 3 gives red, while null or -1 gives blue.
            if (freePlaces > 5) {
                backgroundDrawable = binding.root.context.resources.getDrawable(R.drawable.bg_free_places_green)
            } else if (freePlaces < 6) {
                backgroundDrawable = binding.root.context.resources.getDrawable(R.drawable.bg_free_places_red)
            } else {
                backgroundDrawable = binding.root.context.resources.getDrawable(R.drawable.bg_free_places_blue)
            }
        } else {
            backgroundDrawable = binding.root.context.resources.getDrawable(R.drawable.bg_free_places_blue)
        }
        binding.backgroundNumber.setBackgroundDrawable(backgroundDrawable)

        // -2 hides the counter background
        binding.backgroundNumber.visibility = freePlaces?.let { free ->
            if (free == -2) View.GONE else View.VISIBLE
        } ?: View.VISIBLE
    }

    private fun setTextNumberFreePlaces(binding: ItemAvailabilityBinding, item: FreePlace) {
        // Clears any animation left from the item this recycled view showed before.
        binding.textNumberPlacesAvailables.clearAnimation()
        val context: Context = binding.root.context
        // Null or -1 shows "--" with the no_data label; a value such as 12 shows "12", animates it
        // and uses the data_free_places label.
        val text = if (item.freeParking == -1 || item.freeParking == null) {
            binding.textNumberPlacesAvailables.text = "--"
            context.resources.getString(R.string.no_data)
        } else {
            binding.textNumberPlacesAvailables.text = item.freeParking.toString()
            AnimationUtils.animateScaleText(
                    context,
                    binding.textNumberPlacesAvailables
            )
            context.resources.getString(R.string.data_free_places)
        }
        binding.textPlacesAvailable.text = text
    }
}
