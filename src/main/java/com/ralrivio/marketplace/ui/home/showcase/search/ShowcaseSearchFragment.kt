/*
 * Ties a fragment to the showcase search layout through the base fragment's layout constructor. It
 * keeps a private view binding supplied by a delegate that is given the binding class and this
 * fragment, and it defines no other behavior.
 */
package com.ralrivio.marketplace.ui.home.showcase.search

import com.ralrivio.marketplace.databinding.ShowcaseSearchFragmentBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.R.layout as FragmentLayouts

class ShowcaseSearchFragment : BaseMPFragment(FragmentLayouts.showcase_search_fragment) {

    private val binding: ShowcaseSearchFragmentBinding by FragmentViewBindingDelegate(ShowcaseSearchFragmentBinding::class.java, this)

}
