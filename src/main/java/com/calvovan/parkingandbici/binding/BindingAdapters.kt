/*
 * Data-binding adapters that let layout XML load an ImageView's picture from a URL, tint it from a
 * color string, or set a drawable resource.
 */
package com.calvovan.parkingandbici.binding

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.request.RequestOptions
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.utils.GlideApp

object BindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun setCircleImage(imageView: ImageView, url: String?) {
        // Glide crops the loaded image to a circle and shows the car marker drawable until the
        // load finishes.
        GlideApp.with(imageView)
            .load(url)
            .apply(RequestOptions().circleCrop())
            .placeholder(R.drawable.parking_car_marker)
            .into(imageView)
    }

    @BindingAdapter("colorFilter")
    @JvmStatic
    fun colorFilter(imageView: ImageView, color: String?) {
        // A null color leaves any earlier filter in place, and a string that Color.parseColor
        // cannot read throws.
        color?.let {
            imageView.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP)
        }
    }


    @BindingAdapter("imageResource")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }
}
