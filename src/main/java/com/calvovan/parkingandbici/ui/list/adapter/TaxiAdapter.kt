/*
 * Lists taxi stops as data-bound rows. createBinding makes the whole row clickable and passes the
 * stop that bind last stored on the binding to the optional callback. bind writes the address,
 * district, stop number, formatted distance and places, then plays a scale animation on the places
 * text.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.android.example.github.ui.common.DataBoundListAdapter
import com.calvovan.core.model.TaxiStop
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemTaxiBinding
import com.calvovan.parkingandbici.utils.AnimationUtils

class TaxiAdapter(
    private val location : Location,
    private val callback: ((TaxiStop) -> Unit)?
) : DataBoundListAdapter<TaxiStop, ItemTaxiBinding>(
    object : DiffUtil.ItemCallback<TaxiStop>() {
        override fun areItemsTheSame(oldItem: TaxiStop, newItem: TaxiStop): Boolean {
            return oldItem.id== newItem.id
        }

        /**
         * Contents are compared by number and id only, so a change in address, places or distance
         * alone is not seen as a content change.
         */
        override fun areContentsTheSame(oldItem: TaxiStop, newItem: TaxiStop): Boolean {
            return oldItem.number == newItem.number && oldItem.id == newItem.id
        }
    }
) {

    override fun createBinding(parent: ViewGroup): ItemTaxiBinding {
        val binding = DataBindingUtil.inflate<ItemTaxiBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_taxi,
            parent,
            false
        )
        binding.root.setOnClickListener {
            binding.taxiStop?.let {
                callback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ItemTaxiBinding, item: TaxiStop) {
        binding.taxiStop = item

        binding.textTitleTaxiStop.text = item.address

        binding.textDistrictTaxiStop.text = item.district

        binding.textStopNumber.text = item.number

        binding.textDistance.text = setDistance(item.distance, binding.root.context)

        binding.textNumberPlacesTaxi.text = item.places

        // Runs on every bind, so recycled rows replay the animation.
        AnimationUtils.animateScaleText(binding.root.context,binding.textNumberPlacesTaxi)

        // A places value of "-2" hides the number background; any other value, including an empty
        // string, shows it.
        binding.backgroundNumber.visibility = if (item.places=="-2") View.GONE else View.VISIBLE



    }

    // For example, "1.2" becomes "1.2", a space and the kms string; null or empty gives the
    // no_data string.
    private fun setDistance(distance : String?, context: Context):String{
        return if(!distance.isNullOrEmpty() ){
            "$distance ${context.getString(R.string.kms)}"
        }else {
            context.getString(R.string.no_data)
        }
    }
}
