/*
 * Callback for a tapped nearby place, given its id and name.
 */
package com.calvovan.parkingandbici.ui.detail

interface OnItemAroundClickListener {
    fun onItemClick(placesId: String, name: String)
}
