/*
 * Shows a tab strip over a swipeable pager of list pages, with the pages chosen by the tab titles
 * that DataViewModel holds in tabsSection. onCreateView inflates the data-bound layout and stores
 * the binding. onViewCreated then reads the titles and builds the matching page fragments. It
 * passes both lists to ListPagerAdapter and links the tab layout to the pager with
 * TabLayoutMediator. The fragment also adds its own options menu.
 */
package com.calvovan.parkingandbici.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.FragmentListBinding
import com.calvovan.parkingandbici.ui.list.adapter.ListPagerAdapter
import com.calvovan.parkingandbici.ui.list.pages.BikeFragment
import com.calvovan.parkingandbici.ui.list.pages.FreePlaceFragment
import com.calvovan.parkingandbici.ui.list.pages.RecommendedFragment
import com.calvovan.parkingandbici.ui.list.pages.TaxiFragment
import com.calvovan.parkingandbici.utils.DepthPageTransformer
import com.calvovan.parkingandbici.utils.autoCleared
import com.calvovan.parkingandbici.viewmodel.DataViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListFragment : Fragment() {
    private lateinit var pagerAdapter: ListPagerAdapter
    /**
     * Filled by populateTabSection in the same order as titlesTabs, and handed with it to
     * ListPagerAdapter.
     */
    private val pages = mutableListOf<Fragment>()
    private var titlesTabs = emptyList<String>()
    private var binding: FragmentListBinding by autoCleared()
    private val dataViewModel by viewModel<DataViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and menu_list never appears.
        setHasOptionsMenu(true)
        // Asks the framework to keep this instance, with its fields, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentListBinding>(
                inflater,
                getLayoutResId(),
                container,
                false
        )
        binding = dataBinding
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the adapter is built, because it replaces titlesTabs and fills pages,
        // which the adapter receives.
        populateTabSection()

        // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        pagerAdapter =
                ListPagerAdapter(this, titlesTabs, pages)
        binding.viewpager.adapter = pagerAdapter
        binding.viewpager.setPageTransformer(DepthPageTransformer())
        // Keeps every tab's page alive off screen: with 4 titles the limit is 4, and with no
        // titles it falls back to 3.
        binding.viewpager.offscreenPageLimit =
                if (titlesTabs.isNotEmpty()) titlesTabs.size else 3

        TabLayoutMediator(
                this.view!!.findViewById(R.id.tab_layout),
                this.view!!.findViewById(R.id.viewpager)
        ) { tab, position ->
            titlesTabs.forEach { tab.text = titlesTabs[position] }
        }.attach()
    }

    private fun populateTabSection() {
        // A null LiveData value becomes an empty list, so no pages are added.
        titlesTabs = dataViewModel.tabsSection.value ?: emptyList()

        titlesTabs.takeIf { it.isNotEmpty() }?.let {
            for (tab in it) {
                // Each title is compared with a localized string resource, so a title equal to the
                // parking string yields a FreePlaceFragment at that title's position.
                when {
                    tab == getString(R.string.parking) -> pages.add(FreePlaceFragment())
                    tab == getString(R.string.bicimad) -> pages.add(BikeFragment())
                    tab == getString(R.string.taxis) -> pages.add(TaxiFragment())
                    tab == getString(R.string.recommended) -> pages.add(RecommendedFragment())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun getLayoutResId(): Int {
        return R.layout.fragment_list
    }
}
