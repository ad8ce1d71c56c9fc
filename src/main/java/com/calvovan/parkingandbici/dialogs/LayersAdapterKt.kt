@file:JvmName("LayersAdapterKt")

package com.calvovan.parkingandbici.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Passing false builds layout params from this parent without adding the view to it.
 */
fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
