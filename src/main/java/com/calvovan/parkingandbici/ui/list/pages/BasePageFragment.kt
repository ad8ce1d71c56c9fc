/*
 * Base for the list pages: it inflates the shared list layout and turns on the options menu. When
 * the view model reports the user's location, it stores it, sets up swipe-to-refresh and then
 * calls the subclass's setUpAdapter. The sort menu item opens a dialog that passes the user's
 * choice to the subclass's sortByDistance or sortByPlaces. The companion keys name the intent
 * extras and page types shared with other screens.
 */
package com.calvovan.parkingandbici.ui.list.pages

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.LayoutListBinding
import com.calvovan.parkingandbici.dialogs.SortDialog
import com.calvovan.parkingandbici.utils.viewLifecycle
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BasePageFragment : Fragment() {
	val dataViewModel by viewModel<DataViewModel>()
	var binding: LayoutListBinding by viewLifecycle()
	lateinit var linearLayoutManager: LinearLayoutManager
	/**
	 * Only set once the first location arrives, so subclasses may read it only from setUpAdapter
	 * onward.
	 */
	lateinit var userLocation: Location

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = LayoutListBinding.inflate(inflater, container, false)
		setHasOptionsMenu(true)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Created before the observer is registered, so it already exists when setUpAdapter
		// assigns it to the recycler view.
		linearLayoutManager = LinearLayoutManager(context)

		// Runs on every location update, so the refresh and adapter setup repeat each time a new
		// location is posted.
		dataViewModel.userLocation.observe(viewLifecycleOwner, { location ->
			userLocation = location
			initSwipeRefresh()
			setUpAdapter()
		})
	}

	private fun initSwipeRefresh() {
		binding.swipeRefresh.setOnRefreshListener {
			reloadData()
		}
		binding.swipeRefresh.setColorSchemeResources(
			android.R.color.holo_blue_bright,
			android.R.color.holo_green_light,
			android.R.color.holo_orange_light,
			android.R.color.holo_red_light
		)
	}

	/**
	 * Subclasses call this once new data has been shown, to stop the pull-to-refresh spinner.
	 */
	fun dismissSwipeRefresh() {
		binding.swipeRefresh.isRefreshing = false
	}

	abstract fun setUpAdapter()
	abstract fun fetchData()
	abstract fun reloadData()
	abstract fun sortByDistance()
	abstract fun sortByPlaces()

	/**
	 * If the fragment has no context, let yields null, the apply block is skipped and no dialog is
	 * shown.
	 */
	private fun showSortDialog() {
		context?.let {
			SortDialog(it, object : SortDialog.SortDialogListener {
				override fun onDistanceSelected() {
					sortByDistance()
				}

				override fun onPlacesSelected() {
					sortByPlaces()
				}
			})
		}?.apply {
			setCanceledOnTouchOutside(true)
			if (!isShowing)
				show()
		}

	}

	/**
	 * Returning true marks the sort item as handled; any other item falls through to the default
	 * handling.
	 */
	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		R.id.action_sort -> {
			showSortDialog()
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	companion object {
		val PARKING = "parking"
		val BIKE = "bike"
		val ARGS_TYPE = "type"
		val ARGS_ISFAV = "isFav"
		val ARGS_PLACE_ID = "placeId"
		val ARGS_NAME_ID = "nameId"
	}
}
