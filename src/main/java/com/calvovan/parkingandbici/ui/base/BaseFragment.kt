/*
 * Makes each subclass fragment supply its own layout resource id.
 */
package com.calvovan.parkingandbici.ui.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutResId(): Int
}
