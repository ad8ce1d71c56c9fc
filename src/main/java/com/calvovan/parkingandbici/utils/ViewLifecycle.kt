package com.calvovan.parkingandbici.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * A fragment property (typically a view binding) that lives as long as the fragment's view: it is
 * cleared when the view is destroyed.
 */
fun <T : Any> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> = AutoClearedValue(this)
