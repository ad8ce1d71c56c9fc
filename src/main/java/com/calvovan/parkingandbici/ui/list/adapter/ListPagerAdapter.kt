/*
 * Supplies ViewPager2 pages hosted by the given fragment. The page count comes from titles, and
 * each position returns the fragment at the same index in fragments.
 */
package com.calvovan.parkingandbici.ui.list.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvovan.parkingandbici.ui.list.pages.FreePlaceFragment

class ListPagerAdapter(
    fragment: Fragment,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {

        // Falls back to a FreePlaceFragment only when no fragments were supplied
        for (item in fragments) {
            return fragments[position]
        }
        return FreePlaceFragment()
    }
}
