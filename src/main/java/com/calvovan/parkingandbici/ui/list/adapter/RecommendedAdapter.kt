/*
 * Shows recommendation items in a data-bound list. createBinding inflates each row once and links
 * its more-info text to the optional callback. bind then fills in the title, description, photo,
 * type icon, more-info label and distance for the current item. The click handler reads the item
 * that bind stored on the binding, so it reports the row's current item rather than one captured
 * when the row was created.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.android.example.github.ui.common.DataBoundListAdapter
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.calvovan.core.model.Recommended
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.ItemRecommendedBinding
import com.calvovan.parkingandbici.ui.list.REC_TYPES
import com.calvovan.parkingandbici.utils.GlideApp

class RecommendedAdapter(
    private val callback: ((Recommended) -> Unit)?
) : DataBoundListAdapter<Recommended, ItemRecommendedBinding>(
    object : DiffUtil.ItemCallback<Recommended>() {
        override fun areItemsTheSame(oldItem: Recommended, newItem: Recommended): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only name and id are compared, so a change in description, photo, type, link or distance
         * alone does not count as changed content.
         */
        override fun areContentsTheSame(oldItem: Recommended, newItem: Recommended): Boolean {
            return oldItem.name == newItem.name && oldItem.id == newItem.id
        }
    }
) {

    override fun createBinding(parent: ViewGroup): ItemRecommendedBinding {
        val binding = DataBindingUtil.inflate<ItemRecommendedBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_recommended,
            parent,
            false
        )
        // Set once per inflated row; if bind has not stored an item yet, or no callback was given,
        // the tap does nothing.
        binding.textMoreInfo.setOnClickListener {
            binding.recommended?.let {
                callback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ItemRecommendedBinding, item: Recommended) {
        binding.recommended = item

        binding.textTitleRecommended.text = item.name

        binding.textDescRecommended.text = item.description

        setImageFromStorage(binding, item.photo)

        addAnimatedIconType(binding, item.type)

        // Link is checked after email, so it wins: with both set the label is more_info_rec, with
        // only an email it is contact_here, and with neither it stays empty.
        var textMoreInfo: String = ""
        if (item.email.isNotEmpty()) {
            textMoreInfo = binding.root.context.getString(R.string.contact_here)
        }
        if (item.link.isNotEmpty()) {
            textMoreInfo = binding.root.context.getString(R.string.more_info_rec)
        }
        binding.textMoreInfo.text = textMoreInfo


        // VISIBLE is set again in this branch because a recycled row may have been hidden by an
        // earlier item; GONE also frees the space.
        if (item.distance.isNotEmpty()) {
            binding.textDistance.visibility = View.VISIBLE
            binding.textDistance.text = item.distance
        } else {
            binding.textDistance.visibility = View.GONE
        }
    }


    private fun addAnimatedIconType(
        binding: ItemRecommendedBinding,
        type: String?
    ) {
        // The type is matched against enum constant names; null or any other string sets no
        // drawable and leaves the image as it was, but the fade-in still runs.
        if (type == REC_TYPES.INFO.name) {
            binding.imageTypeRec.setImageDrawable(
                binding.root.context.resources.getDrawable(
                    R.drawable.ic_informacion
                )
            )
        } else if (type == REC_TYPES.WARNING.name) {
            binding.imageTypeRec.setImageDrawable(
                binding.root.context.resources.getDrawable(
                    R.drawable.ic_alerta
                )
            )
        } else if (type == REC_TYPES.ALERT.name) {
            binding.imageTypeRec.setImageDrawable(
                binding.root.context.resources.getDrawable(
                    R.drawable.ic_peligro
                )
            )
        } else if (type == REC_TYPES.RECOMMENDED.name) {
            binding.imageTypeRec.setImageDrawable(
                binding.root.context.resources.getDrawable(
                    R.drawable.ic_cocinero
                )
            )
        }
        binding.backgroundRec.animatedView()
    }

    // Loads the fadein animation on each call, so every bind replays it.
    private fun View.animatedView() {
        val animator = AnimationUtils.loadAnimation(context, R.anim.fadein)
        startAnimation(animator)
    }

    private fun setImageFromStorage(binding: ItemRecommendedBinding, url: String) {
        // The photo field is used as a Firebase Storage URL, and the reference it resolves to is
        // what Glide loads.
        val reference: StorageReference? = FirebaseStorage.getInstance().getReferenceFromUrl(url)
        if (reference != null) {
            GlideApp.with(binding.root.context).load(reference).into(binding.photoRecomended)
        }
    }
}
