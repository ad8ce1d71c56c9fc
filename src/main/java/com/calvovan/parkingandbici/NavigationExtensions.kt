package com.calvovan.parkingandbici

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each navigation graph its own NavHostFragment in the container (so each tab keeps its own
 * back stack) and shows the one of the selected item: a graph's id is the id of its menu item.
 * The hosts of the other items are kept detached. On recreation the hosts are found again by tag.
 *
 * Returns the NavController of the shown host, updated on every item change.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {

    // Map of tags
    val graphIdToTagMap = SparseArray<String>()
    // Result. Mutable live data with the selected controller
    val selectedNavController = MutableLiveData<NavController>()

    // First create a NavHostFragment for each NavGraph ID
    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = getFragmentTag(index)

        // The host is found by tag after recreation, or else created. The tag comes from the
        // index, so navGraphIds must keep the same order across recreations.
        val navHostFragment = obtainNavHostFragment(
            fragmentManager,
            fragmentTag,
            navGraphId,
            containerId
        )

        // A link in the intent opens its destination in the graph that holds it.
        navHostFragment.navController.handleDeepLink(intent)

        // The map is keyed by graph id because menu items select by id. Each graph's id must equal
        // its menu item's id, or the cast in the listener gets no fragment.
        val graphId = navHostFragment.navController.graph.id
        graphIdToTagMap.put(graphId, fragmentTag)

        // commitNow makes each host attached or detached before the next graph is handled.
        if (this.selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        } else {
            fragmentManager.beginTransaction()
                .detach(navHostFragment)
                .commitNow()
        }
    }

    // This is the tag of the shown host. Reselecting the item that is already shown leaves
    // everything as it is.
    var selectedItemTag = graphIdToTagMap[this.selectedItemId]

    // When a navigation item is selected
    setOnNavigationItemSelectedListener { item ->
        // Don't do anything if the state is saved.
        if (fragmentManager.isStateSaved) {
            // Returning false keeps the old selection, because a commit after the state is saved
            // throws.
            false
        } else {
            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
            if (selectedItemTag != newlySelectedItemTag) {
                val selectedFragment =
                    fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

                // One transaction detaches every other host and attaches the chosen one, so only
                // the selected graph is shown.
                fragmentManager.beginTransaction().apply {
                    // Detach all other hosts and show the selected one.
                    for (i in 0 until graphIdToTagMap.size()) {
                        val fragmentTag = graphIdToTagMap.valueAt(i)
                        if (fragmentTag != newlySelectedItemTag) {
                            detach(fragmentManager.findFragmentByTag(fragmentTag)!!)
                        }
                    }
                    attach(selectedFragment)
                    setPrimaryNavigationFragment(selectedFragment)
                    setReorderingAllowed(true)
                }.commit()

                selectedItemTag = newlySelectedItemTag
                // Observers get the new controller while the transaction is still queued, since
                // commit() does not run it at once.
                selectedNavController.value = selectedFragment.navController
            }
            true
        }
    }

    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    // If the Nav Host fragment exists, return it
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    existingFragment?.let { return it }

    // Otherwise, create it and return it.
    val navHostFragment = NavHostFragment.create(navGraphId)
    // commitNow puts the host in the manager, created, before the caller reads its navController.
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}

/**
 * Tags depend only on position: "bottomNavigation#0", "bottomNavigation#1", and so on.
 */
private fun getFragmentTag(index: Int) = "bottomNavigation#$index"
