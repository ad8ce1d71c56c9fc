/*
 * Shows Parking items as list rows on top of DataBoundListAdapter. createBinding inflates
 * item_parking and wires taps to the callback, and bind only assigns the item to the binding.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.android.example.github.ui.common.DataBoundListAdapter
import com.calvovan.core.model.parking.Parking
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemParkingBinding

class ParkingAdapter(
    private val callback: ((Parking) -> (Unit))?
) : DataBoundListAdapter<Parking, ItemParkingBinding>(
    diffCallback = object : DiffUtil.ItemCallback<Parking>() {
        /**
         * Rows are matched by id. A matched row counts as unchanged when icon and category are
         * equal, so a change in any other field alone does not rebind it.
         */
        override fun areItemsTheSame(oldItem: Parking, newItem: Parking): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Parking, newItem: Parking): Boolean =
            oldItem.icon == newItem.icon && oldItem.category == newItem.category
    }
) {

    override fun createBinding(parent: ViewGroup): ItemParkingBinding {
        val binding = DataBindingUtil.inflate<ItemParkingBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_parking, parent, false
        )
        // The listener reads the binding's current parking when tapped, so a recycled row reports
        // whatever bind set last. Nothing happens if that value or the callback is null.
        binding.root.setOnClickListener {
            binding.parking?.let {
                callback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ItemParkingBinding, item: Parking) {
        binding.parking = item
    }

}
