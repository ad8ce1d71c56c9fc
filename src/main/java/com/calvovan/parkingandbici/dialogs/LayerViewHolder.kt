/*
 * Binds one layer name to a row's checkbox and reports each change to that box, together with the
 * row's adapter position, to the listener.
 */
package com.calvovan.parkingandbici.dialogs

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.calvovan.parkingandbici.R

class LayerViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

    fun bind(layer: String, position: Int, listener: LayersAdapter.CheckedLayerListener) {
        view.findViewById<AppCompatCheckBox>(R.id.checkBoxLayer).text = layer
        view.findViewById<AppCompatCheckBox>(R.id.checkBoxLayer).tag = position.toString()
        // Each bind replaces the previous listener. A later change to the box's checked state,
        // even one made from code, also fires it.
        view.findViewById<AppCompatCheckBox>(R.id.checkBoxLayer).setOnCheckedChangeListener { _, isChecked ->
            listener.onCkeckedLayer(isChecked, position)
        }
    }
}
