/*
 * Shows a list of recommended entries, and tapping one opens its email address or web link.
 * setUpAdapter logs the section, builds the adapter and calls fetchData, which requests the data
 * and then observes it. Each posted list replaces the adapter contents. An empty or null list
 * hides the swipe-refresh area and shows the empty message instead. The page offers no sorting.
 */
package com.calvovan.parkingandbici.ui.list.pages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calvovan.core.model.Recommended
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.DetailEvents
import com.calvovan.parkingandbici.firebase.ListEvents
import com.calvovan.parkingandbici.ui.list.adapter.RecommendedAdapter

class RecommendedFragment: BasePageFragment() {

    lateinit var recommendedAdapter: RecommendedAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turns off this page's options menu before the base setup runs, which fits the empty sort
        // overrides below.
        setHasOptionsMenu(false)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUpAdapter() {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, ListEvents.SECTION.type, getString(R.string.recommended))
        }
        binding.apply {
            emptyList.text = "${getString(R.string.empty_list)} ${getString(R.string.recommended)}"
            recommendedAdapter = RecommendedAdapter {
                recommended -> onSelectedItem(recommended)
            }
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = recommendedAdapter
        }

        fetchData()
    }

    override fun fetchData() {
        // The request is made once before observing, and reloadData repeats it to refresh the
        // posted list.
        dataViewModel.fetchRecommendedData()
        dataViewModel.recommendedData.observe (viewLifecycleOwner, { list ->
            recommendedAdapter.submitList(list)
            dismissSwipeRefresh()
            binding.apply {
                // isNullOrEmpty treats a null list as empty, so a null post shows the empty
                // message just as an empty list does.
                swipeRefresh.visibility = if(!list.isNullOrEmpty()) View.VISIBLE else View.GONE
                emptyList.visibility = if(!list.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    override fun reloadData() {
        dataViewModel.fetchRecommendedData()
    }

    override fun sortByDistance() {} //Don't do anything

    override fun sortByPlaces() {} //Don't do anything

    private fun onSelectedItem(recommended: Recommended) {
        // Both checks run, so an entry with both an email and a link opens the mail chooser and
        // then the website.
        if (recommended.email.isNotEmpty()){
            launchMail(recommended.email)
        }
        if (recommended.link.isNotEmpty()){
            launchWebsite(recommended.link)
        }
    }

    private fun launchWebsite(url: String) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, DetailEvents.WEB.type, "${getString(R.string.recommended)} - $url")
        }
        // With no app for the link, the tap opens nothing rather than crash.
        val intent = Intent(Intent.ACTION_VIEW).apply {data = Uri.parse(url)}
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun launchMail(mail: String) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.LIST.type, DetailEvents.EMAIL.type, "${getString(R.string.recommended)} - $mail")
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            data = Uri.parse("mailto:")
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        }
        try {
            // The chooser lets the user pick a mail app. If no activity can handle it, a short
            // toast says that no mail client is installed instead of crashing.
            startActivity(Intent.createChooser(intent, getString(R.string.select_account_mail)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this.context, getString(R.string.no_mail_client_installed), Toast.LENGTH_SHORT).show()
        }
    }
}
