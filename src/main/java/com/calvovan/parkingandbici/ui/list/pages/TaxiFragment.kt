/*
 * Lists taxi stops on one page of the list screen. setUpAdapter logs a section event, sets the
 * empty-list text, attaches a TaxiAdapter to the recycler view and then starts fetchData. Each
 * emission of the view model's taxi stop data replaces listOfTaxiStop, has distances added and is
 * shown sorted by distance. The two sort methods reorder that same stored list without fetching
 * again. Tapping a stop logs analytics and asks MainActivity to open the map on that stop.
 */
package com.calvovan.parkingandbici.ui.list.pages

import android.view.View
import androidx.lifecycle.Observer
import com.calvovan.core.model.TaxiStop
import com.calvovan.parkingandbici.MainActivity
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.ListEvents
import com.calvovan.parkingandbici.ui.list.adapter.TaxiAdapter

class TaxiFragment : BasePageFragment() {

    /**
     * Assigned only in setUpAdapter, so fetchData and both sort methods must run after it.
     */
    lateinit var taxiAdapter: TaxiAdapter

    /**
     * Holds the last emitted stops in the order received; only sorted copies are submitted, so
     * this list itself is never reordered.
     */
    private var listOfTaxiStop: MutableList<TaxiStop> = mutableListOf()

    override fun setUpAdapter() {

        context?.let {
            AnalyticsManager(it).sendEvent(
                AnalyticsEvents.LIST.type,
                ListEvents.SECTION.type,
                getString(R.string.taxi_stops)
            )
        }

        binding.emptyList.text = getString(R.string.empty_list) + " " + getString(R.string.taxi_stops)

        // The adapter needs the user's location when it is built; if userLocation is still unset
        // here the page fails with an UninitializedPropertyAccessException instead of showing an
        // unsorted list.
        taxiAdapter = TaxiAdapter(userLocation) {
            onSelectedItem(it)
        }

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = taxiAdapter
        }

        fetchData()
    }

    override fun fetchData() {

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the binding
        // is only touched while it exists.
        dataViewModel.taxiStopsData.observe(viewLifecycleOwner, Observer {

            if (it.isEmpty()) {
                // An empty result with network available triggers one more fetch. An unchanged
                // empty table posts nothing more, so the empty message replaces the spinner
                // meanwhile and a later non-empty list hides it.
                if (dataViewModel.isNetworkAvailable.value == true) {
                    reloadData()
                }
                binding.emptyList.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.emptyList.visibility = View.GONE
            }

            listOfTaxiStop.apply {
                clear()
                addAll(it)
            }

            // Runs before the sort below, which orders stops by their distance.
            dataViewModel.addDistanceToTaxiStop(listOfTaxiStop)

            // Clearing the adapter first makes the next list get diffed against an empty one, so a
            // new order shows even when the items are unchanged.
            taxiAdapter.submitList(null)
            taxiAdapter.submitList(listOfTaxiStop.sortedBy {
                it.distance
            })
            dismissSwipeRefresh()

        })
    }

    override fun reloadData() {
        dataViewModel.fetchTaxiStopsData()
        binding.emptyList.visibility = View.GONE
        // The progress bar appears only when the swipe refresh indicator is not already spinning,
        // so at most one spinner shows.
        binding.progressBar.visibility = if (!binding.swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
    }

    override fun sortByDistance() {
        try {
            taxiAdapter.submitList(null)
            taxiAdapter.submitList(listOfTaxiStop.sortedBy {
                it.distance.toFloat()
            })
        } catch (e: Error) {

        }
    }

    /**
     * Shows stops with the most places first, e.g. places 3, 10 and 0 show as 10, 3, 0.
     */
    override fun sortByPlaces() {
        try {
            taxiAdapter.submitList(null)
            taxiAdapter.submitList(listOfTaxiStop.sortedByDescending {
                it.places.toInt()
            })
        } catch (er: Error) {

        }
    }

    /**
     * Logs the tapped stop's id and address, then navigates; the fragment must be hosted by
     * MainActivity or the cast below throws.
     */
    private fun onSelectedItem(taxiStop: TaxiStop) {

        context?.let {
            AnalyticsManager(it).sendEvent(
                AnalyticsEvents.LIST.type,
                ListEvents.ITEM.type,
                taxiStop.id + " - " + taxiStop.address + " - " + "TAXI"
            )
            AnalyticsManager(it).setUserProperty(
                ListEvents.TAXI.type,
                taxiStop.id + " - " + taxiStop.address
            )

        }

        (activity as MainActivity).openMapSectionForTaxiStop(taxiStop.id)
    }

}
