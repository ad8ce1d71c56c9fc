/*
 * Shows parking availability as a sorted list and opens a place's detail screen when one is
 * tapped. setUpAdapter logs the section, builds the adapter and starts fetchData. The observer in
 * fetchData keeps listOfPlaces as a copy of each posted list, with distances added. Every
 * submission and both sort methods work from that copy, so re-sorting needs no new fetch.
 * reloadData asks the view model to fetch again and shows the progress bar while the data is
 * pending.
 */
package com.calvovan.parkingandbici.ui.list.pages

import android.content.Intent
import android.view.View
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.ListEvents
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.adapter.AvailabilityAdapter

class FreePlaceFragment: BasePageFragment() {

    /**
     * Holds the latest posted places with distances added, and is the source for every list shown
     * and both sort orders.
     */
    private val listOfPlaces = mutableListOf<FreePlace>()

    lateinit var availabilityAdapter: AvailabilityAdapter

    override fun setUpAdapter() {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, ListEvents.SECTION.type, getString(R.string.parking))
        }
        binding.apply {
            emptyList.text = "${getString(R.string.empty_list)} ${getString(R.string.parking)}"
            // This is assigned before fetchData runs below, because the observer uses this
            // lateinit adapter as soon as data is posted.
            availabilityAdapter = AvailabilityAdapter {
                place -> onSelectedItem(place)
            }
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = availabilityAdapter
        }
        fetchData()
    }

    override fun fetchData() {
        dataViewModel.availabilityData.observe(viewLifecycleOwner, { list ->
            if (list.isEmpty()) {
                // An empty result with a network connection triggers another fetch. An unchanged
                // empty table posts nothing more, so the empty state shows meanwhile and a later
                // non-empty list hides it.
                if (dataViewModel.isNetworkAvailable.value == true) {
                    reloadData()
                }
                binding.apply {
                    emptyList.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            } else {
                binding.progressBar.visibility = View.GONE
                binding.emptyList.visibility = View.GONE
            }
            listOfPlaces.clear()
            listOfPlaces.addAll(list)
            // Distances are added to the copy before sorting, because both the initial order and
            // sortByDistance depend on them.
            dataViewModel.addDistanceToPlaces(listOfPlaces)
            // Emptying the adapter first means the sorted list arrives as a fresh list rather than
            // as a reorder of the last one.
            availabilityAdapter.submitList(null)
            // sortedBy puts places with a null distance first, so distances 300, null and 120 show
            // as null, 120, 300.
            availabilityAdapter.submitList(listOfPlaces.sortedBy { it.distance })
            // Ends any pull-to-refresh spinner once a list arrives, whether it is empty or not.
            dismissSwipeRefresh()
        })
    }

    override fun reloadData() {
        dataViewModel.fetchAvailabilityData()
        binding.apply {
            emptyList.visibility = View.GONE
            // A pull-to-refresh already shows its own spinner, so the progress bar appears only
            // for other reloads.
            progressBar.visibility = if(swipeRefresh.isRefreshing) View.GONE else View.VISIBLE
        }
    }

    override fun sortByDistance() {
        try {
            availabilityAdapter.submitList(null)
            availabilityAdapter.submitList(listOfPlaces.sortedBy { it.distance?.toFloat() })
        } catch (e: Error) {
            //Don't do anything
        }
    }

    override fun sortByPlaces() {
        try {
            availabilityAdapter.submitList(null)
            // Puts the most free spaces first, so counts 12, 40 and 0 show as 40, 12, 0.
            availabilityAdapter.submitList(listOfPlaces.sortedByDescending { it.freeParking })
        } catch (e: Error) {
            //Don't do anything
        }
    }

    private fun onSelectedItem(place: FreePlace) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, ListEvents.ITEM.type, "${place.id} - ${place.name} - $PARKING")
        }
        val intent = Intent(this.context, DetailActivity::class.java).apply {
            // Passes the place name under ARGS_PLACE_ID and PARKING as the type for DetailActivity
            // to read.
            putExtra(ARGS_PLACE_ID, place.name.toString())
            putExtra(ARGS_TYPE, PARKING)
        }
        startActivity(intent)
    }
}
