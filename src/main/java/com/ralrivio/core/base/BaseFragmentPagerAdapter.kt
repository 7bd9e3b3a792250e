/*
 * ViewPager2 adapter backed by two parallel lists that addFragment fills together, so position i
 * gives the i-th fragment and its title. createFragment returns the stored instance itself rather
 * than building a new one.
 */
package com.ralrivio.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    // pair of fragment and title
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val mutableTitleList: MutableList<String> = ArrayList()

    val titleList: List<String>
        get() = mutableTitleList

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        mutableTitleList.add(title)
    }

    /**
     * Positions outside 0 until itemCount throw.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]

    override fun getItemCount(): Int = fragmentList.size

    fun getPageTitle(position: Int): String = titleList[position]
}
