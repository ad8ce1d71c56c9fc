package com.android.example.github.ui.common

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A ListAdapter whose rows are data-bound: subclasses create the binding of a row and bind an item
 * to it; pending bindings are run right after each bind.
 *
 * @param <T> Type of the items in the list
 * @param <V> The type of the ViewDataBinding
 */
abstract class DataBoundListAdapter<T, V : ViewDataBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, DataBoundViewHolder<V>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> {
        val binding = createBinding(parent)
        return DataBoundViewHolder(binding)
    }

    protected abstract fun createBinding(parent: ViewGroup): V

    override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        // getItem reads the list last submitted to ListAdapter, so the position must be current.
        bind(holder.binding, getItem(position))
        // Bindings run now rather than on the next frame, so a recycled row is measured and drawn
        // with its new item.
        holder.binding.executePendingBindings()
    }

    protected abstract fun bind(binding: V, item: T)
}
