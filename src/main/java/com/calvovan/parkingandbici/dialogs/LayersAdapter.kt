/*
 * Shows layer names as checkbox rows bound through LayerViewHolder and sends every check change to
 * one listener. Rows are bound only once a listener is set, and submitList replaces the whole list
 * and redraws every row.
 */
package com.calvovan.parkingandbici.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvovan.parkingandbici.R

class LayersAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listOfLayers: List<String>? = mutableListOf()
    private var listener: CheckedLayerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayerViewHolder(parent.inflate(R.layout.item_dialog_layer))
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount() = listOfLayers?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no listener set, binding is skipped, so a row keeps whatever text and state its
        // recycled view last had.
        listener?.let {listener ->
            listOfLayers?.get(position)?.let {
                (holder as LayerViewHolder).bind(it, position, listener)
            }
        }
    }

    fun submitList(layers: List<String>) {
        listOfLayers = layers
        notifyDataSetChanged()
    }

    fun setCheckedListener(checkedListener: CheckedLayerListener) {
        listener = checkedListener
    }

    interface CheckedLayerListener {
        fun onCkeckedLayer(isChecked: Boolean, position: Int)
    }
}

/**
 * attachToRoot is false, so the RecyclerView attaches the row itself while the parent still
 * supplies the layout params.
 */
fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
