/*
 * Lists stations as the bike page. setUpAdapter, called by the base class once a location is
 * known, logs the section, builds the adapter and starts fetchData. Each station list from the
 * view model is copied into a local list, given distances by the view model and shown nearest
 * first. The sort actions reorder that local copy. Tapping a station opens the detail screen.
 */
package com.calvovan.parkingandbici.ui.list.pages

import android.content.Intent
import android.view.View
import com.calvovan.core.model.bicimad.Station
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.ListEvents
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.adapter.BikeAdapter

class BikeFragment : BasePageFragment() {
	lateinit var bikesAdapter: BikeAdapter
	private var listOfStations = mutableListOf<Station>()

	override fun setUpAdapter() {
		// Logs which list section was opened, using the section's display name.
		context?.let { AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, ListEvents.SECTION.type, getString(R.string.bicimad)) }

		binding.emptyList.text = getString(R.string.empty_list) + " " + getString(R.string.bicimad)
		bikesAdapter = BikeAdapter { onSelectedItem(it) }
		binding.recyclerView.layoutManager = linearLayoutManager
		binding.recyclerView.adapter = bikesAdapter
		fetchData()
	}

	override fun fetchData() {
		// An empty result triggers a refetch while the network is up. An unchanged empty table
		// posts nothing more, so the empty message shows meanwhile and a later non-empty list hides it.
		dataViewModel.bikeData.observe(viewLifecycleOwner, { stations: List<Station> ->
			if (stations.isEmpty()) {
				if (dataViewModel.isNetworkAvailable.value == true) {
					reloadData()
				}
				binding.emptyList.visibility = View.VISIBLE
				binding.progressBar.visibility = View.GONE
			} else {
				binding.progressBar.visibility = View.GONE
				binding.emptyList.visibility = View.GONE
			}
			// The same list instance is refilled, so later sorts work on the latest data.
			listOfStations.clear()
			listOfStations.addAll(stations)
			// Distances must be filled in before the sort below reads them.
			dataViewModel.addDistanceToStation(listOfStations)
			// Clearing first makes the adapter lay out the sorted list anew instead of diffing it
			// against the old order.
			bikesAdapter.submitList(null)
			bikesAdapter.submitList(listOfStations.sortedBy { it.distance })
			dismissSwipeRefresh()
		})
	}

	override fun reloadData() {
		dataViewModel.fetchBikeData()
		binding.emptyList.visibility = View.GONE
		// The progress bar stays hidden during a pull-to-refresh, so only one loading indicator
		// shows.
		binding.progressBar.visibility = if (binding.swipeRefresh.isRefreshing) View.GONE else View.VISIBLE
	}

	override fun sortByDistance() {
		try {
			bikesAdapter.submitList(null)
			bikesAdapter.submitList(listOfStations.sortedBy { it.distance.toFloat() })
		} catch (error: Error) {
		}
	}

	override fun sortByPlaces() {
		try {
			bikesAdapter.submitList(null)
			// Stations with the most free bases come first.
			bikesAdapter.submitList(listOfStations.sortedByDescending { it.freeBases })
		} catch (error: Error) {
		}
	}

	private fun onSelectedItem(station: Station) {
		context?.let { AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, ListEvents.ITEM.type, station.id.toString() + " - " + station.name + " - " + BIKE) }
		startActivity((Intent(context, DetailActivity::class.java)).apply {
			// The id goes as a string and the type as BIKE, so the detail screen knows which kind
			// of place to load.
			putExtra(ARGS_PLACE_ID, station.id.toString())
			putExtra(ARGS_TYPE, BIKE)
		})
	}
}
