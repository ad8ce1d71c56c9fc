/*
 * Shows one bike station: its header, free counts, favourite state, contact buttons and a list of
 * nearby stations. newDetailBikeFragment packs the id, favourite flag and name into arguments,
 * which onCreateView reads before showing the loading view. onViewCreated sets the toolbar, starts
 * observing DataViewModel.loadingState and requests the station by id. On SUCCESS_BIKE the station
 * is stored in bikeDetail, and startScreen fills the header, requests nearby stations, then
 * reveals the content and animates the counts after two seconds. On SUCCESS_BIKE_AROUND the nearby
 * list is filled. The fab and saveFavorite read bikeDetail to toggle the stored favourite.
 */
package com.calvovan.parkingandbici.ui.detail

import android.os.Bundle
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvovan.core.LoadingState
import com.calvovan.core.local.converters.valencia.ValenciaTypeConverters
import com.calvovan.core.model.Favorite
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.remote.valencia.ValenciaAroundMe
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.FragmentDetailParkingBinding
import com.calvovan.parkingandbici.dialogs.ErrorDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.DetailEvents
import com.calvovan.parkingandbici.firebase.ErrorEvents
import com.calvovan.parkingandbici.firebase.FavoritesEvents
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment.Companion.ARGS_ISFAV
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment.Companion.ARGS_NAME_ID
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment.Companion.ARGS_PLACE_ID
import com.calvovan.parkingandbici.ui.list.pages.BasePageFragment.Companion.BIKE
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
Creates the fragment used to show bike stations information
 */
fun newDetailBikeFragment(placesId: String, isFavorite: Boolean, name: String): DetailBikeFragment {
    // All three keys are read back with non-null assertions in onCreateView, so the fragment must
    // be created with these arguments or it throws there.
    val args = Bundle().apply {
        putString(BasePageFragment.ARGS_PLACE_ID, placesId)
        putBoolean(BasePageFragment.ARGS_ISFAV, isFavorite)
        putString(BasePageFragment.ARGS_NAME_ID, name)
    }
    val fragment = DetailBikeFragment()
    fragment.arguments = args
    return fragment
}

class DetailBikeFragment : DetailBaseFragment() {

    /**
     * Both view models are obtained lazily through Koin's viewModel delegate on first access.
     */
    val dataViewModel: DataViewModel by viewModel()

    val favoritesViewModel: FavoritesViewModel by viewModel()

    /**
     * The viewLifecycle delegate holds the binding; it is first assigned in onCreateView, and
     * every member that reads it runs after that.
     */
    private var binding by viewLifecycle<FragmentDetailParkingBinding>()

    /**
     * Assigned by the loadingState observer on SUCCESS_BIKE and read by startScreen, the fab
     * handler and saveFavorite; it stays null until then.
     */
    var bikeDetail: Station? = null

    var bikeAroundMe: List<ValenciaAroundMe>? = null

    var isFavorite = false

    var placeId = ""
    var name = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailParkingBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // placeId must later parse as an Int in initData, or toInt throws NumberFormatException.
        placeId = arguments?.getString(ARGS_PLACE_ID)!!
        name = arguments?.getString(ARGS_NAME_ID)!!
        isFavorite = arguments?.getBoolean(ARGS_ISFAV)!!
        // init progress bar
        initProgressAnimation(binding.progressBar)
        // showProgress
        // The appbar, list and fab stay in progress mode until startScreen clears it after data
        // loads.
        showProgress(true, binding.appbar, binding.mainList, binding.fab)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's toolbar becomes the activity's action bar with Up shown; the cast requires
        // the host to be an AppCompatActivity.
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Needed so the base class's menu inflation and Up handling are called.
        setHasOptionsMenu(true)
        // observe the loading state
        loadingState()
        // init data
        initData()
        // init AppbarLayout
        initAppBarLayout()
    }

    override fun initData() {
        // it has favorite data?
        if (isFavorite) {
            // The result arrives asynchronously through loadingState rather than as a return
            // value.
            dataViewModel.fetchBikeDetailDataById(placeId.toInt())
        } else {
            dataViewModel.fetchBikeDetailDataById(placeId.toInt())
        }
    }

    /**
     * Called once the station detail has loaded. It fires the nearby-stations request first so
     * that request runs while the two-second reveal delay elapses.
     */
    private fun startScreen(detail: Station) {
        // parse coordinates
        val array = detail.coordinates?.split(",")
        // split on "," always yields at least one element, so this check is true whenever
        // coordinates is non-null. The first part is sent as the first argument and the second
        // part as the second, the same order launchMap treats as latitude and longitude.
        if (!array.isNullOrEmpty()) {
            // fetch data
            dataViewModel.fetchBikeAroundMe(
                ValenciaTypeConverters.formatCoordinateForSever(array[0]).toString(),
                ValenciaTypeConverters.formatCoordinateForSever(array[1]).toString()
            )
        }
        // init CollapsingToolbarLayout
        binding.detailImg.setImageResource(R.drawable.valenbisi_img)
        // The field is read here, but the observer assigned it the same object just before
        // calling, so it matches detail.
        binding.collapsingToolbar.title = bikeDetail?.name
        binding.textDistance.text = "${bikeDetail?.distance} Kms"
        binding.appbar.setExpanded(true)

        drawDetailScreen(detail)

        // init appbar listener
        appbarListener()

        // Runs on the main thread and waits two seconds so the wave progress stays up at least
        // that long before the content is revealed and the counters start animating.
        GlobalScope.launch(Dispatchers.Main) {

            delay(2000)

            // showProgress
            showProgress(false, binding.appbar, binding.mainList, binding.fab)
            // animate text information
            animatedBikes(detail)
            animatedPlaces(detail)
            animatedDistance()

        }

        // set up fab favorite state
        val isFavorite = bikeDetail?.id?.let { favoritesViewModel.isFavorite(it, BIKE) }
        isFavorite?.let {
            context?.let { c ->
                val fav: FloatingActionButton = requireView().findViewById(R.id.fab)
                AnimationUtils.animateFab(it, fav, c)
            }
        }
    }

    // Appbar listener
    private fun appbarListener() {
        var isShow = true
        var scrollRange = -1
        // scrollRange is read lazily on the first offset callback, because totalScrollRange is
        // only known after layout. isShow makes the distance text become visible once per expand
        // rather than on every offset.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }
            // Fully collapsed: for example, with totalScrollRange 300 the offset reaches -300, the
            // sum is 0 and the distance text is hidden.
            if (scrollRange + verticalOffset == 0) {
                requireView().findViewById<TextView>(R.id.textDistance).visibility = View.GONE
                isShow = true
            } else if (isShow) {
                requireView().findViewById<TextView>(R.id.textDistance).visibility = View.VISIBLE
                isShow = false
            }
        })
    }

    // Appbar Layout buttons listeners
    override fun initAppBarLayout() {
        // initialize buttons
        val fab : FloatingActionButton = requireView().findViewById(R.id.fab)

        // Fav button
        fab.setOnClickListener {
            // fab animation
            val isFavorite = bikeDetail?.id?.let { stationId ->
                favoritesViewModel.isFavorite(stationId, BIKE)
            }

            // The state is re-queried on each tap instead of cached. Comparing against true sends
            // null, meaning no loaded station, to the add branch.
            if (isFavorite == true) {
                context?.let { c ->
                    val favo: FloatingActionButton = requireView().findViewById(R.id.fab)
                    AnimationUtils.animateFab(false, favo, c)
                }
                // Removal passes only the id; the BIKE type is used only in the query and the
                // analytics label.
                bikeDetail?.id?.let { stationId -> favoritesViewModel.removeFavorite(stationId) }
                context?.let { c ->
                    val analytics = AnalyticsManager(c)
                    analytics.sendEvent(AnalyticsEvents.FAVORITES.type,
                        FavoritesEvents.REMOVE_DETAIL.type, "${bikeDetail?.id} - $BIKE")
                }
            } else {
                // false means "not stored yet", which is the only case saveFavorite acts on.
                saveFavorite(false)
                context?.let { c ->
                    val analytics = AnalyticsManager(c)
                    analytics.sendEvent(AnalyticsEvents.FAVORITES.type,
                        FavoritesEvents.ADD.type, "$bikeDetail - $BIKE")
                    val analytic = AnalyticsManager(c)
                    analytic.setUserProperty(FavoritesEvents.ADD.type, "${bikeDetail?.id} - $BIKE")
                }
            }
        }
    }

    /**
     * collectBikes returns freeBases. -1 shows "--" with the no-data label, 0 shows "0" with the
     * no-places label, and other negatives fall back to "--". Positive counts animate up: 20
     * animates from 10 to 20, and 8 animates from 0 to 8, because counts above 15 start ten below
     * the target.
     */
    private fun animatedBikes(detailInfo: Station) {
        val animationText: String
        when (collectBikes(detailInfo)) {
            -1 -> {
                val animatedNumber = binding.textNumberFreeBikes
                animatedNumber.text = "--"
                animationText = getString(R.string.no_data)
            }
            0 -> {
                animationText = getString(R.string.no_places)
                binding.textNumberFreeBikes.text = collectBikes(detailInfo).toString()
            }
            else -> {
                if (collectBikes(detailInfo) > 0) {
                    animationText = getString(R.string.data_free_bikes)
                    AnimationUtils.animateTextView(if(collectBikes(detailInfo) > 15) collectBikes(detailInfo) - 10 else 0,
                        collectBikes(detailInfo), binding.textNumberFreeBikes)
                } else {
                    binding.textNumberFreeBikes.text = "--"
                    animationText = getString(R.string.no_data)
                }
            }
        }
        binding.textFreeBikes.text = animationText
    }

    /**
     * The value used for the free-bikes counter.
     */
    private fun collectBikes(detailInfo: Station) = detailInfo.freeBases

    /**
     * Same cases and animation start rule as animatedBikes, applied to collectPlaces and the
     * free-parkings label.
     */
    private fun animatedPlaces(detailInfo: Station) {
        val animationText: String
        when (collectPlaces(detailInfo)) {
            -1 -> {
                val animatedNumber = binding.textNumberFreePlaces
                animatedNumber.text = "--"
                animationText = getString(R.string.no_data)
            }
            0 -> {
                animationText = getString(R.string.no_places)
                binding.textNumberFreePlaces.text = collectPlaces(detailInfo).toString()
            }
            else -> {
                if (collectPlaces(detailInfo) > 0) {
                    animationText = getString(R.string.data_free_parkings)
                    AnimationUtils.animateTextView(if(collectPlaces(detailInfo) > 15) collectPlaces(detailInfo) - 10 else 0,
                        collectPlaces(detailInfo), binding.textNumberFreePlaces)
                } else {
                    binding.textNumberFreePlaces.text = "--"
                    animationText = getString(R.string.no_data)
                }
            }
        }
        binding.textFreePlaces.text = animationText
    }

    /**
     * Difference of the two counts, for example totalBases 25 and freeBases 5 give 20. It is -1 or
     * 0 only when that difference is.
     */
    private fun collectPlaces(detailInfo: Station) = detailInfo.totalBases - detailInfo.freeBases

    private fun animatedDistance() {
        context?.let {
            AnimationUtils.animateCrossFadeText(it, binding.textDistance)
        }
    }

    /**
     * Only the direction button depends on the station. The contact buttons use fixed city
     * targets.
     */
    private fun drawDetailScreen(detailInfo: Station) {
        drawHeaderButtonOptions(detailInfo)
    }

    private fun drawHeaderButtonOptions(detailInfo: Station) {
        initButtons()
        // get coordinates in detail fragment screen
        val coordinatesDetail = detailInfo.coordinates?.split(",")
        // The split is computed before this check, but it is only used inside the click handler
        // after the string is known to be non-empty. The second part goes to longitude and the
        // first to latitude.
        if (!detailInfo.coordinates.isNullOrEmpty()) {
            // direction button
            binding.buttonDirection.visibility = View.VISIBLE
            binding.buttonDirection.isEnabled = true
            binding.buttonDirection.setOnClickListener {
                // launch external map
                launchMap(coordinatesDetail!![1].toDouble(), coordinatesDetail[0].toDouble())
            }
        } else {
            // Only disabled; the button's visibility is left as it was.
            binding.buttonDirection.isEnabled = false
        }
    }

    private fun initButtons() {
        // Kept disabled until drawHeaderButtonOptions confirms coordinates exist.
        binding.buttonDirection.isEnabled = false

        // Add buttons URLs for Valencia
        addButtonsBehavior()
    }

    override fun loadingState() {
        // Bound to viewLifecycleOwner, so LiveData stops delivering once the view is destroyed and
        // re-registers with a new view.
        dataViewModel.loadingState.observe(viewLifecycleOwner) {
            when (it) {
                LoadingState.SUCCESS_BIKE -> {
                    // The detail is read from the view model at the moment the state arrives; a
                    // null value leaves the screen in its loading state.
                    bikeDetail = dataViewModel.bikeDetail.value
                    bikeDetail?.let { detail ->
                        startScreen(detail)
                    }
                }
                LoadingState.SUCCESS_BIKE_AROUND -> {
                    bikeAroundMe = dataViewModel.bikeAroundMe.value
                    bikeAroundMe?.let { detail ->
                        populateAroundMe(detail)
                    }
                }
                // Entered when the state equals LoadingState.error(""). It logs a data-error event
                // and shows an ErrorDialog that touches outside cannot dismiss.
                LoadingState.error("") -> {
                    context?.let {c ->
                        val analytics = AnalyticsManager(c)
                        analytics.sendEvent(AnalyticsEvents.ERROR.type, ErrorEvents.DATA.type,
                            getString(R.string.load_data_error))
                    }
                    val error = context?.let {
                        ErrorDialog(it, object : ErrorDialog.ErrorDialogListener {
                            override fun onTrySelected() {}
                        }) }
                    error?.setCanceledOnTouchOutside(false)
                    if(error != null && error.isShowing.not()) {
                        error.show()
                    }
                }
                LoadingState.NETWORK -> {
                    // Delegates to the base dialog, whose try option finishes the activity.
                    showNetworkDialog()
                }
            }
        }
    }

    /**
     * Acts only when the flag is false. The second coordinate part is passed before the first,
     * matching the launchMap order. Because split never returns an empty list, the 0.0 fallbacks
     * apply only when coordinates is null.
     */
    override fun saveFavorite(isFavorite: Boolean) {
        if (!isFavorite) {
            val favorite: Favorite?
            val parts = bikeDetail?.coordinates?.split(",")
            favorite = bikeDetail?.id?.let {
                Favorite(
                    it,
                    bikeDetail?.name,
                    bikeDetail?.address,
                    if (parts.isNullOrEmpty()) {
                        0.0
                    } else {
                        parts[1].toDouble()
                    },
                    if (parts.isNullOrEmpty()) {
                        0.0
                    } else {
                        parts[0].toDouble()
                    },
                    BIKE
                )
            }

            context?.let {
                val fav: FloatingActionButton = requireView().findViewById(R.id.fab)
                // The fab shows the favourite state before storing. When the station has no id,
                // favorite is null and nothing is stored.
                AnimationUtils.animateFab(true, fav, it)
            }

            favorite?.let {
                favoritesViewModel.addFavorite(it)
            }
        }
    }

    /**
     * Mail, phone and web buttons go to fixed city contacts rather than station-specific ones, and
     * the link text reuses the website action.
     */
    private fun addButtonsBehavior() {
        binding.buttonMail.setOnClickListener { launchMailValencia() }
        binding.buttonPhone.setOnClickListener { launchPhoneCallValencia() }
        binding.buttonWeb.setOnClickListener { launchWebsiteValencia() }
        val textLink: TextView = requireView().findViewById(R.id.textLink)
        textLink.setOnClickListener { launchWebsiteValencia() }
    }

    /**
     * The same analytics-then-intent pattern as the base launchWebsite, with a fixed city site as
     * the target.
     */
    fun launchWebsiteValencia() {
        context?.let {
            val analytics = AnalyticsManager(it)
            analytics.sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.WEB.type,
                "https://www.valencia.es")
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.valencia.es")
        startActivity(intent)
    }

    /**
     * Opens the dialer prefilled with a fixed city number.
     */
    fun launchPhoneCallValencia() {
        context?.let {
            val analytics = AnalyticsManager(it)
            analytics.sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.PHONE.type,
                "tel:963100010")
        }
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:963100010")
        startActivity(intent)
    }

    /**
     * Logged as an EMAIL event, but it opens a web suggestion form with ACTION_VIEW instead of a
     * mail app.
     */
    fun launchMailValencia() {
        context?.let {
            val analytics = AnalyticsManager(it)
            analytics.sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.EMAIL.type,
                "https://www.valencia.es/ayuntamiento/sugerencias.nsf/web_fSugerencia?ReadForm&lang=1&bdorigen=ayuntamiento/atencion_ciudadano.nsf&nivel=6&idapoyo=CBF8B02E4913D6C2C1257FDA003F7E55&seccion=0")
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.valencia.es/ayuntamiento/sugerencias.nsf/web_fSugerencia?ReadForm&lang=1&bdorigen=ayuntamiento/atencion_ciudadano.nsf&nivel=6&idapoyo=CBF8B02E4913D6C2C1257FDA003F7E55&seccion=0")
        startActivity(intent)
    }

    /**
     * Entries with distancia 0 are skipped. Each remaining entry is converted to display strings:
     * reformatted coordinates, distance converted to km plus the unit string, and the name and
     * free-bike count parsed from mensaje. A new adapter is attached on each call, replacing any
     * earlier list.
     */
    private fun populateAroundMe(around: List<ValenciaAroundMe>) {
        val list = mutableListOf<ItemAroundMe>()
        around.forEach {
            // for places
            if (it.distancia != 0) {
                val item = ItemAroundMe(
                    ValenciaTypeConverters.formatCoordinateForAround(it.latDestino.toString()).toString(),
                    ValenciaTypeConverters.formatCoordinateForAround(it.lonDestino.toString()).toString(),
                    (ValenciaTypeConverters.convertDistanceToKms(it.distancia.toString()) + " "
                            + context?.getString(R.string.kms)),
                    ValenciaTypeConverters.getNameOfParking(it.mensaje),
                    ValenciaTypeConverters.getFreeBikePlaces(it.mensaje))
                list.add(item)
            }
        }

        val aroundMeAdapter = AroundMeAdapter()
        val rvAroundMe: RecyclerView = requireView().findViewById(R.id.rvAroundMe)
        rvAroundMe.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = aroundMeAdapter
        }
        aroundMeAdapter.submitList(list)
    }
}
