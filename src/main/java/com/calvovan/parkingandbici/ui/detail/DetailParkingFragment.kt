package com.calvovan.parkingandbici.ui.detail

import android.os.Bundle
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment

/*
Creates the fragment used to show parking stations information
 */
fun newDetailParkingFragment(placesId: String, isFavorite: Boolean, name: String): DetailParkingFragment {
    // The keys come from BasePageFragment so that the detail fragment reads the same argument
    // names the list pages use.
    val args = Bundle().apply {
        val placesIdKey = BasePageFragment.ARGS_PLACE_ID
        putString(placesIdKey, placesId)
        val isFavKey = BasePageFragment.ARGS_ISFAV
        putBoolean(isFavKey, isFavorite)
        val nameKey = BasePageFragment.ARGS_NAME_ID
        putString(nameKey, name)
    }
    val fragment = DetailParkingFragment()
    fragment.arguments = args
    return fragment
}
