/*
 * Shows one parking: header, free-place counter, favourite toggle, city contact buttons and a
 * nearby-parking list. newDetailParkingFragment stores the id, favourite flag and name as
 * arguments, which onCreateView reads before showing the loading view. onViewCreated hides the
 * rootPlaces section, observes loadingState, requests the detail by name and wires the fab.
 * SUCCESS_PARKING stores parkingDetail and calls startScreen, which asks for nearby parkings and
 * reveals the content after two seconds. SUCCESS_PARKING_AROUND fills the list. The fab and
 * saveFavorite read parkingDetail to toggle the stored favourite.
 */
package com.calvovan.parkingandbici.ui.detail

import android.os.Bundle
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvovan.core.LoadingState
import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.model.Favorite
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail
import com.calvovan.core.remote.valencia.ValenciaAroundMe
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.FragmentDetailParkingBinding
import com.calvovan.parkingandbici.dialogs.ErrorDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.DetailEvents
import com.calvovan.parkingandbici.firebase.ErrorEvents
import com.calvovan.parkingandbici.firebase.FavoritesEvents
import com.calvovan.parkingandbici.utils.AnimationUtils
import com.calvovan.parkingandbici.utils.viewLifecycle
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import com.calvovan.parkingandbici.viewmodel.FavoritesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
Creates the fragment used to show parking stations information
 */
fun newDetailParkingFragment(placesId: String, isFavorite: Boolean, name: String): DetailParkingFragment {
    // The arguments are read back with non-null assertions, so the fragment must be created with
    // these keys.
    val args = Bundle().apply {
        putString(BasePageFragment.ARGS_PLACE_ID, placesId)
        putBoolean(BasePageFragment.ARGS_ISFAV, isFavorite)
        putString(BasePageFragment.ARGS_NAME_ID, name)
    }
    val fragment = DetailParkingFragment()
    fragment.arguments = args
    return fragment
}

class DetailParkingFragment : DetailBaseFragment() {

    val dataViewModel: DataViewModel by viewModel()
    val favoritesViewModel: FavoritesViewModel by viewModel()

    var placeId: String = ""
    var name: String = ""
    var isFavorite: Boolean = false
    /**
     * Set from the view model on SUCCESS_PARKING and read by startScreen, the fab handler and
     * saveFavorite; null before that.
     */
    var parkingDetail: ValenciaParkingDetail? = null
    var parkingAroundMe: List<ValenciaAroundMe>? = null
    private var binding: FragmentDetailParkingBinding by viewLifecycle()
    /**
     * Filled in onCreateView from a string-array resource; the non-null assertion there throws
     * when no context is attached.
     */
    var listOfTimes: MutableList<String> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailParkingBinding.inflate(inflater, container, false)
        val view = binding.root

        placeId = arguments?.getString(BasePageFragment.ARGS_PLACE_ID)!!
        name = arguments?.getString(BasePageFragment.ARGS_NAME_ID)!!
        isFavorite = arguments?.getBoolean(BasePageFragment.ARGS_ISFAV)!!

        listOfTimes = context?.resources?.getStringArray(R.array.prices_time_donostia)?.toMutableList()!!

        initProgressAnimation(binding.progressBar)
        showProgress(true, binding.appbar, binding.mainList, binding.fab)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)

        // Both detail fragments inflate FragmentDetailParkingBinding; this screen hides the
        // rootPlaces section, which the bike screen leaves visible.
        binding.rootPlaces.visibility = View.GONE

        loadingState()
        initData()
        initAppBarLayout()
    }

    //region DATA
    override fun initData() {
        // A favourite is looked up by its name argument and any other entry by its placeId; both
        // go through the same by-name fetch.
        if (isFavorite)
            dataViewModel.fetchParkingDetailDataByName(name)
        else
            dataViewModel.fetchParkingDetailDataByName(placeId)
    }

    private fun startScreen(detail: ValenciaParkingDetail) {
        val coordinatesList = detail.coordinates?.split(",")
        // A non-null split result is never empty, so this really checks that coordinates is not
        // null. The first part is sent as latitude and the second as longitude.
        if (coordinatesList?.isNotEmpty() == true) {
            val lat = ValenciaTypeConverters.formatCoordinateForSever(coordinatesList[0])
            val lon = ValenciaTypeConverters.formatCoordinateForSever(coordinatesList[1])
            dataViewModel.fetchParkingAroundMe(lat.toString(), lon.toString())
        }

        binding.detailImg.setImageResource(R.drawable.parking_img)
        binding.collapsingToolbar.title = parkingDetail?.name

        // The field equals detail here, since the observer assigns it just before calling
        // startScreen.
        binding.textDistance.text = "${parkingDetail?.distance} Kms"
        binding.appbar.setExpanded(true)

        drawDetailScreen(detail)

        appbarListener()

        // Waits two seconds on the main thread so the progress animation stays visible before the
        // content and counter animation appear.
        GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            showProgress(false, binding.appbar, binding.mainList, binding.fab)

            animatedPlaces(detail)
            animatedDistance()
        }

        val isFav = parkingDetail?.id?.let { id ->
            favoritesViewModel.isFavorite(id, BasePageFragment.PARKING)
        }

        // No id means no stored favourite can be checked, so the fab keeps its layout state.
        if (isFav != null) {
            context?.also {
                AnimationUtils.animateFab(
                    isFav,
                    requireView().findViewById(R.id.fab),
                    it
                )
            }
        }
    }

    private fun animatedDistance(){
        context?.also {
            AnimationUtils.animateCrossFadeText(
                it,
                binding.textDistance
            )
        }
    }

    private fun appbarListener() {
        var isShow = true
        var scrollRange = -1
        // scrollRange is captured on the first callback, once the layout is known. isShow limits
        // the switch back to visible to once per expand; for example, with range 300 an offset of
        // -300 hides the distance.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { barLayout, verticalOffset -> //Offset change listener
            if (scrollRange == -1) {
                scrollRange = barLayout.totalScrollRange //Collapse calculation
            }
            //If collapse complete hide the text
            if (scrollRange + verticalOffset == 0) {
                requireView().findViewById<TextView>(R.id.textDistance).visibility = View.GONE
                isShow = true
            } else if (isShow) { //Otherwise show the text again
                requireView().findViewById<TextView>(R.id.textDistance).visibility = View.VISIBLE
                isShow = false
            }
        })
    }

    override fun initAppBarLayout() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            val isFav = parkingDetail?.id?.let { id ->
                favoritesViewModel.isFavorite(id, BasePageFragment.PARKING)
            }

            // Re-queried on each tap; null, meaning no loaded parking, goes to the add branch.
            if (isFav == true) {
                context?.also {
                    AnimationUtils.animateFab(
                        false,
                        requireView().findViewById(R.id.fab),
                        it
                    )
                }
                parkingDetail?.id?.let { id ->
                    favoritesViewModel.removeFavorite(id)
                }

                context?.also {
                    AnalyticsManager(it)
                        .sendEvent(
                            AnalyticsEvents.FAVORITES.type,
                            FavoritesEvents.REMOVE_DETAIL.type,
                            "${parkingDetail?.id} - ${BasePageFragment.PARKING}"
                        )
                }
            } else {
                // false tells saveFavorite that nothing is stored yet, so it builds and adds the
                // entry.
                saveFavorite(false)

                context?.also {
                    AnalyticsManager(it).sendEvent(
                        AnalyticsEvents.FAVORITES.type,
                        FavoritesEvents.ADD.type,
                        "${parkingDetail?.toString()} - ${BasePageFragment.PARKING}"
                    )
                    AnalyticsManager(it).setUserProperty(
                        FavoritesEvents.ADD.type,
                        "${parkingDetail?.id} - ${BasePageFragment.PARKING}"
                    )
                }
            }
        }
    }

    private fun animatedPlaces(detailInfo: ValenciaParkingDetail) {
        // null and -1 both mean no data and 0 means full. Positive counts animate: 30 runs from 20
        // to 30, and 12 runs from 0 to 12, because only counts above 15 start ten below. null is
        // matched first, so the non-null assertions below hold.
        when (detailInfo.freePlaces) {
            null, -1 -> {
                binding.textNumberFreePlaces.text = "--"
                binding.textFreePlaces.text = getString(R.string.no_data)
            }
            0 -> {
                binding.textNumberFreePlaces.text = detailInfo.freePlaces.toString()
                binding.textFreePlaces.text = getString(R.string.no_places)
            }
            else -> {
                if (detailInfo.freePlaces!! > 0) {
                    var start =
                        if (detailInfo.freePlaces!! > 15) detailInfo.freePlaces!! - 10
                        else 0
                    AnimationUtils.animateTextView(
                        start,
                        detailInfo.freePlaces!!,
                        binding.textNumberFreePlaces
                    )

                    binding.textFreePlaces.text = getString(R.string.places)
                } else {
                    binding.textNumberFreePlaces.text = "--"
                    binding.textFreePlaces.text = getString(R.string.no_data)
                }
            }
        }
    }

    private fun drawDetailScreen(detailInfo: ValenciaParkingDetail) {
        drawHeaderButtonOptions(detailInfo)
    }

    // region BUTTONS
    private fun drawHeaderButtonOptions(detailInfo: ValenciaParkingDetail) {
        initButtons()

        // The string is split only after it is known to be non-empty. The second part becomes
        // longitude and the first latitude, the same order used in saveFavorite.
        if (!detailInfo.coordinates.isNullOrEmpty()) {
            val parts = detailInfo.coordinates?.split(",")

            binding.buttonDirection.visibility = View.VISIBLE
            binding.buttonDirection.isEnabled = true
            binding.buttonDirection.setOnClickListener {
                parts?.get(1)?.let { lng ->
                    launchMap(
                        longitude = lng.toDouble(),
                        latitude = parts[0].toDouble()
                    )
                }
            }
        } else {
            // Only disabled; visibility is unchanged.
            binding.buttonDirection.isEnabled = false
        }
    }

    private fun initButtons() {
        // Stays disabled until coordinates are confirmed by drawHeaderButtonOptions.
        binding.buttonDirection.isEnabled = false
        addButtonsBehavior()
    }

    private fun addButtonsBehavior() {
        binding.buttonMail.setOnClickListener {
            launchMailValencia()
        }

        binding.buttonPhone.setOnClickListener {
            launchPhoneCallValencia()
        }

        binding.buttonWeb.setOnClickListener {
            launchWebsiteValencia()
        }

        requireView().findViewById<TextView>(R.id.textLink).setOnClickListener {
            launchWebsiteValencia()
        }
    }
    // endregion

    // region LOADING STATE
    override fun loadingState() {
        // Bound to the view lifecycle. LOADED, LOADING and EMPTY_OR_NULL leave the screen
        // unchanged, so the progress view stays until a success state arrives.
        dataViewModel.loadingState.observe(viewLifecycleOwner, Observer { dataState ->
            when (dataState) {
                LoadingState.LOADED -> {
                }
                LoadingState.LOADING -> {
                }
                LoadingState.NETWORK -> {
                    showNetworkDialog()
                }
                LoadingState.EMPTY_OR_NULL -> {
                }
                // Matches a state equal to LoadingState.error(""). It logs a data-error analytics
                // event and shows an ErrorDialog that touches outside cannot dismiss.
                LoadingState.error("") -> {
                    context?.also {
                        AnalyticsManager(it).sendEvent(
                            AnalyticsEvents.ERROR.type,
                            ErrorEvents.DATA.type,
                            getString(R.string.load_data_error)
                        )
                    }
                    var dialog: ErrorDialog? = null
                    context?.also { context ->
                        dialog = ErrorDialog(context, object : ErrorDialog.ErrorDialogListener {
                            override fun onTrySelected() { }
                        })
                    }

                    // Display modal
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.let {
                        if(!it.isShowing) it.show()
                    }
                }
                LoadingState.SUCCESS_PARKING -> {
                    // The detail is read directly from the view model rather than through a
                    // LiveData value. A null result leaves the loading view in place.
                    parkingDetail = dataViewModel.parkingDetail
                    if (parkingDetail != null) {
                        startScreen(parkingDetail!!)
                    }
                }
                LoadingState.SUCCESS_PARKING_AROUND -> {
                    parkingAroundMe = dataViewModel.parkingAroundMe.value
                    // A null list leaves the nearby section empty.
                    if (parkingAroundMe != null)
                        populateAroundMe(parkingAroundMe!!)
                }
            }
        })
    }
    //endregion

    //region FAVORITES
    override fun saveFavorite(isFavorite: Boolean) {
        // Does nothing when the flag is true. The coordinates fall back to 0.0 only when
        // coordinates is null, since split always returns at least one part. The second part is
        // passed before the first, as in launchMap.
        if (!isFavorite) {
            val parts = parkingDetail?.coordinates?.split(",")
            val favorite = parkingDetail?.id?.let {
                Favorite(
                    it,
                    parkingDetail?.name,
                    parkingDetail?.address,
                    if (parts.isNullOrEmpty()) 0.0 else parts[1].toDouble(),
                    if (parts.isNullOrEmpty()) 0.0 else parts[0].toDouble(),
                    BasePageFragment.PARKING
                )
            }

            context?.also {
                AnimationUtils.animateFab(
                    true,
                    requireView().findViewById(R.id.fab),
                    it
                )
            }

            // The fab was already animated to favourite; storing is skipped when the detail has no
            // id.
            if (favorite != null) {
                favoritesViewModel.addFavorite(favorite)
            }
        }
    }
    // endregion

    fun launchMailValencia() {
        context?.also {
            AnalyticsManager(it).sendEvent(
                AnalyticsEvents.DETAIL.type,
                DetailEvents.EMAIL.type,
                "https://www.valencia.es/ayuntamiento/sugerencias.nsf/web_fSugerencia?ReadForm&lang=1&bdorigen=ayuntamiento/atencion_ciudadano.nsf&nivel=6&idapoyo=CBF8B02E4913D6C2C1257FDA003F7E55&seccion=0"
            )
        }
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.valencia.es/ayuntamiento/sugerencias.nsf/web_fSugerencia?ReadForm&lang=1&bdorigen=ayuntamiento/atencion_ciudadano.nsf&nivel=6&idapoyo=CBF8B02E4913D6C2C1257FDA003F7E55&seccion=0")
        )
        startActivity(appIntent)
    }

    /**
     * Opens the dialer with a fixed city number; the user still places the call.
     */
    fun launchPhoneCallValencia() {
        context?.also {
            AnalyticsManager(it).sendEvent(
                AnalyticsEvents.DETAIL.type,
                DetailEvents.PHONE.type,
                "tel:963100010"
            )
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:963100010"))
        startActivity(intent)
    }

    /**
     * Opens the fixed city website and logs it as a WEB event.
     */
    fun launchWebsiteValencia() {
        context?.also {
            AnalyticsManager(it).sendEvent(
                AnalyticsEvents.DETAIL.type,
                DetailEvents.WEB.type,
                "https://www.valencia.es"
            )
        }
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.valencia.es"))
        startActivity(appIntent)
    }

    /**
     * Unlike the bike screen, entries with zero distance are kept, and the free count is parsed
     * with getFreePlaces. A fresh adapter replaces any earlier list on each call.
     */
    private fun populateAroundMe(around: List<ValenciaAroundMe>) {
        val items = ArrayList<ItemAroundMe>()
        for (place in around) {
            items.add(
                ItemAroundMe(
                    lat = ValenciaTypeConverters.formatCoordinateForAround(place.latDestino.toString()).toString(),
                    lng = ValenciaTypeConverters.formatCoordinateForAround(place.lonDestino.toString()).toString(),
                    distance = "${ValenciaTypeConverters.convertDistanceToKms(place.distancia.toString())} ${context?.getString(R.string.kms)}",
                    title = ValenciaTypeConverters.getNameOfParking(place.mensaje),
                    freePlaces = ValenciaTypeConverters.getFreePlaces(place.mensaje)
                )
            )
        }


        val adapter = AroundMeAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvAroundMe).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setAdapter(adapter)
        }
        adapter.submitList(items)
    }
    //endregion
}
