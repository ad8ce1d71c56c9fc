/*
 * Hosts the detail screen for one place. onCreate goes fullscreen and passes network state and a
 * Geocoder to the shared DataViewModel. It reads the type, favourite flag, name and place id from
 * the intent and logs analytics events. On first creation it hands off to startDetailFragment,
 * which chooses the parking or bike detail fragment by type and adds it to the container.
 */
package com.calvovan.parkingandbici.ui.detail

import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.DetailEvents
import com.calvovan.parkingandbici.ui.base.BaseActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import com.calvovan.parkingandbici.utils.isConnected
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class DetailActivity : BaseActivity() {
    private val dataViewModel: DataViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_detail)

        connectionLiveData.observe(this, Observer { isNetworkAvailable ->
            dataViewModel.isNetworkAvailable.value = isNetworkAvailable
        })
        // The observer only relays later updates, so the current state is set directly here.
        dataViewModel.isNetworkAvailable.value = isConnected(this)

        dataViewModel.setGeocoder(Geocoder(this, Locale.getDefault()))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val type = intent?.extras?.getString(BasePageFragment.ARGS_TYPE)
        // When extras are present this is never null, because a missing key gives false. It is
        // null only when there are no extras.
        val isFav = intent?.extras?.getBoolean(BasePageFragment.ARGS_ISFAV, false)
        // A missing key gives "", so null again means there are no extras.
        val nameId = intent?.extras?.getString(BasePageFragment.ARGS_NAME_ID, "")
        val placeId = intent?.extras?.getString(BasePageFragment.ARGS_PLACE_ID)

        type?.let {
            val firebaseAnalytic = AnalyticsManager(this)
            firebaseAnalytic.sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.TYPE.type, it)
        }
        // This event is sent even when values are missing. With no extras the label is "null -
        // null".
        AnalyticsManager(this)
            .sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.ITEM.type, "$placeId - $type")
        // No fragment is added unless the id, type, favourite flag and name are all present, nor
        // when the activity is recreated, which restores the one already added.
        if (placeId != null && type != null && isFav != null && savedInstanceState == null) {
            nameId?.let {
                startDetailFragment(placeId, isFav, it, type)
            }
        }
    }

    fun startDetailFragment(placesId: String, isFavorite: Boolean, name: String, type: String) {
        // Any type other than PARKING, including an unknown one, gets the bike fragment.
        val fragment: DetailBaseFragment = if (type == BasePageFragment.PARKING) {
            newDetailParkingFragment(placesId, isFavorite, name)
        } else {
            newDetailBikeFragment(placesId, isFavorite, name)
        }
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, where commit would throw.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .commitAllowingStateLoss()
    }
}
