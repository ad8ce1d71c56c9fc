/*
 * Shows ItemAroundMe rows in a RecyclerView. ListAdapter keeps the submitted list,
 * onCreateViewHolder inflates item_around_me for each new row, and onBindViewHolder passes the
 * item at that position to AroundMeViewHolder.bind.
 */
package com.calvovan.parkingandbici.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calvovan.parkingandbici.R

class AroundMeAdapter :
    ListAdapter<ItemAroundMe, AroundMeViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AroundMeViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is still
        // passed so the row gets its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_around_me, parent, false)
        return AroundMeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AroundMeViewHolder, position: Int) = holder.bind(getItem(position))

    class DiffCallback : DiffUtil.ItemCallback<ItemAroundMe>() {

        override fun areItemsTheSame(oldItem: ItemAroundMe, newItem: ItemAroundMe): Boolean  = false

        override fun areContentsTheSame(oldItem: ItemAroundMe, newItem: ItemAroundMe): Boolean = false
    }
}
