/*
 * Shows the stored favourites in a swipe-to-refresh list with an empty-state text. onViewCreated
 * registers observers for the user location, the loading state and the favourites data, then
 * builds the adapter. onResume and a pull gesture both ask FavoritesViewModel to reload. The data
 * observer pushes each list into the adapter and sets a loading state, and the loading-state
 * observer switches between the list and the empty text and stops the spinner. A tap opens
 * DetailActivity, and a remove request asks for confirmation before deleting the item from the
 * view model and the adapter, with analytics events sent along the way.
 */
package com.calvovan.parkingandbici.ui.favorites

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvovan.core.LoadingState
import com.calvovan.core.model.Favorite
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.LayoutListBinding
import com.calvovan.parkingandbici.dialogs.InfoDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.FavoritesEvents
import com.calvovan.parkingandbici.ui.detail.DetailActivity
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import com.calvovan.parkingandbici.utils.viewLifecycle
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import com.calvovan.parkingandbici.viewmodel.FavoritesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Acts as the adapter's FavoriteItemListeners, so item taps and remove requests from rows come
 * back to this fragment.
 */
class FavoritesFragment : Fragment(), FavoriteItemListeners {

    private lateinit var favAdapter: FavoritesAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    private var binding: LayoutListBinding by viewLifecycle()

    var userLocation: Location? = null

    /**
     * Because the property is lazy, getViewModel first runs on first access, which is in
     * onViewCreated.
     */
    val favoritesViewModel: FavoritesViewModel by lazy {
        getViewModel<FavoritesViewModel>()
    }

    val dataViewModel: DataViewModel by lazy {
        getViewModel<DataViewModel>()
    }

    /**
     * Replaced on every data emission: it becomes a new empty list for null or empty data,
     * otherwise the emitted list itself.
     */
    var listOfFavorites: MutableList<Favorite> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps the latest location in userLocation for as long as the view exists.
        dataViewModel.userLocation.observe(viewLifecycleOwner, object :
            Observer<Location?> {
            override fun onChanged(location: Location?) {
                userLocation = location
            }
        })
        // Created here and attached to the RecyclerView in setUpAdapter.
        linearLayoutManager = LinearLayoutManager(context)
        // favAdapter is lateinit and is used by fetchData's observer. LiveData only delivers to
        // that observer once the view lifecycle is started, which comes after setUpAdapter has run
        // in this same call.
        loadingState()
        fetchData()
        initSwipeRefresh()
        // The adapter reads the view model's location once, when it is built; later locations
        // do not reach it, so distances keep the location or fallback in effect at this point.
        setUpAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment comes back to the front, for example after returning
        // from DetailActivity.
        favoritesViewModel.getFavorites()
    }

    fun setUpAdapter() {
        // Before any location has been emitted, the view model's fakeLocation is used so the
        // adapter always gets a non-null location.
        favAdapter = FavoritesAdapter(
            dataViewModel.userLocation.value
                ?: dataViewModel.fakeLocation()
        )
        favAdapter.listener = this
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = favAdapter
        }
    }

    private fun initSwipeRefresh() {
        binding.emptyList.text = getString(R.string.empty_favorites)
        binding.swipeRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull reloads the stored favourites; the observers already registered show them
                // and stop the spinner.
                favoritesViewModel.getFavorites()
            }
        })

        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    fun dismissSwipeRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    fun loadingState() {
        favoritesViewModel.loadingState.observe(viewLifecycleOwner, object :
            Observer<LoadingState> {
            override fun onChanged(state: LoadingState?) {
                // LOADED shows the list. EMPTY_OR_NULL hides the whole SwipeRefreshLayout, so no
                // pull is possible until onResume reloads. Each EMPTY_OR_NULL emission also sends
                // one analytics event.
                if (state == LoadingState.LOADED) {
                    dismissSwipeRefresh()
                    binding.emptyList.visibility = View.GONE
                    binding.swipeRefresh.visibility = View.VISIBLE
                } else if (state == LoadingState.EMPTY_OR_NULL) {
                    dismissSwipeRefresh()
                    binding.emptyList.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.GONE
                    // Skipped when the fragment is detached, since AnalyticsManager needs a
                    // Context.
                    context?.let { cont->
                        AnalyticsManager(cont).sendEvent(
                            AnalyticsEvents.FAVORITES.type,
                            FavoritesEvents.EMPTY.type,
                            getString(R.string.empty_favorites)
                        )
                    }
                } else if (state == LoadingState.LOADING) {
                    // nothing to do while loading
                }
            }
        })
    }

    fun fetchData() {
        favoritesViewModel.favoritesData.observe(viewLifecycleOwner,
            object : Observer<List<Favorite>?> {
                override fun onChanged(list : List<Favorite>?) {
                    // A null list and an empty list are handled alike. For example, three
                    // favourites give LOADED and three adapter items, while null gives an empty
                    // list and EMPTY_OR_NULL.
                    if (list.isNullOrEmpty()) {
                        listOfFavorites = ArrayList()
                        favoritesViewModel.updateLoadingState(LoadingState.EMPTY_OR_NULL)
                    } else {
                        listOfFavorites = list as MutableList<Favorite>
                        favoritesViewModel.updateLoadingState(LoadingState.LOADED)
                    }
                    // Called in both branches, so an empty result also clears rows the adapter
                    // showed before.
                    favAdapter.addFavorites(listOfFavorites)
                }
        })
        // Runs once when the observer is registered. Stopping the spinner after each reload is
        // done by the loading-state observer.
        dismissSwipeRefresh()
    }

    private fun showDialogRemoveItem(favorite: Favorite) {
        context?.let {
            // Built only while a Context exists. If it is null, let yields null and the apply
            // block is skipped.
            InfoDialog(
                it,
                context?.getString(R.string.dialog_message_remove_fav, favorite.name)!!,
                context?.getString(R.string.dialog_title_remove_fav)!!, object : InfoDialog.InfoDialogListener {
                    override fun onOKSelected() {
                        // The item is removed both from the view model's store and directly from
                        // the adapter.
                        favoritesViewModel.removeFavorite(favorite.id)
                        favAdapter.removeItem(favorite)
                        context?.let { cont->
                            AnalyticsManager(cont).sendEvent(
                                AnalyticsEvents.FAVORITES.type,
                                FavoritesEvents.REMOVE_LIST.type,
                                "${favorite.id} - ${favorite.type}"
                            )
                        }
                    }
                })
        }?.apply {
            // A touch outside the dialog does not dismiss it, so it closes only through its own
            // actions.
            setCanceledOnTouchOutside(false)
            if (!isShowing) {
                show()
            }
        }
    }

    //FavoriteItemListeners
    override fun onFavoriteClickListener(favorite: Favorite) {
        // The analytics label has the form "id - type" and is the same format used for removals.
        context?.let { cont->
            AnalyticsManager(cont).sendEvent(
                AnalyticsEvents.FAVORITES.type,
                FavoritesEvents.ITEM.type,
                "${favorite.id} - ${favorite.type}"
            )
        }
        Intent(context, DetailActivity::class.java).also {
            // The id is passed as a String, and ARGS_ISFAV is always true because every row on
            // this screen is a favourite.
            it.putExtra(BasePageFragment.ARGS_PLACE_ID, favorite.id.toString())
            it.putExtra(BasePageFragment.ARGS_ISFAV, true)
            it.putExtra(BasePageFragment.ARGS_NAME_ID, favorite.name)
            it.putExtra(BasePageFragment.ARGS_TYPE, favorite.type)
            startActivity(it)
        }
    }

    override fun onFavoriteRemoveListener(favorite: Favorite) {
        // Removal always goes through the confirmation dialog and never deletes straight away.
        showDialogRemoveItem(favorite)
    }
}
