/*
 * Hosts a two-page pager with the user's orders on page 0 and reservations on page 1, using custom
 * tab views whose title colour and indicator follow the selection. onCreate reports the Orders
 * screen once. After that, the tab listener reports a screen event on each later switch and adds a
 * user event when Reservations is chosen. Location for these events comes from the activity-shared
 * MarketplaceViewModel, and the user id comes from the navigation arguments.
 */
package com.ralrivio.marketplace.ui.home.myorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralrivio.marketplace.databinding.MyOrdersFragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.myorders.orders.OrdersFragment
import com.ralrivio.marketplace.ui.home.myorders.reservation.ReservationsFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.R.id as ViewIds

class MyOrdersFragment : BaseMPFragment(FragmentLayouts.my_orders_fragment) {

    private val binding by FragmentViewBindingDelegate(MyOrdersFragmentBinding::class.java, this)

    private val args: MyOrdersFragmentArgs by navArgs()

    /**
     * Koin scopes this to the host activity, so this fragment reads the same instance as the other
     * fragments of that activity.
     */
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page 0 is shown first, and the tab listener is registered only after the mediator's
        // initial selection, so the first Orders view is reported here rather than by
        // onTabSelected.
        trackEvent(
            LocationEvent(
                marketplaceViewModel.latitude,
                marketplaceViewModel.longitude,
                null,
                null,
                null,
                null,
                ScreenType.Orders
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == ViewIds.action_back) {
                    handleBackPress()
                }
                // Every item, back included, returns false, so the click is never reported as
                // consumed.
                false
            }
            // The adapter must be set before TabLayoutMediator.attach(), which reads its item
            // count to build the tabs.
            pager.adapter = PagerAdapter(childFragmentManager, lifecycle)
            val inflater = LayoutInflater.from(requireContext())
            // Each tab view is inflated once and kept. The mediator hands that same instance to
            // its tab, and the selection listener later restyles it through customView.
            val firstTabTextView = inflater.inflate(FragmentLayouts.tab_item , null)
                val firstTab = firstTabTextView.findViewById<TextView>(ViewIds.tv_title)
                firstTab.text =getString(StringRes.orders_tab)
            val secondTabTextView = LayoutInflater.from(requireContext()).inflate(FragmentLayouts.tab_item , null)
                val secondTab = secondTabTextView.findViewById<TextView>(ViewIds.tv_title)
                secondTab.text =getString(StringRes.reservations_tab)
                // The second tab starts unselected: dimmed title and hidden indicator
                secondTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_unselected))
            secondTabTextView.findViewById<View>(ViewIds.ll_indicator).visibility = View.GONE
            // Only positions 0 and 1 get a custom view, matching PagerAdapter's count of 2. A
            // larger count would leave the extra tabs with the default look.
            TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
                when (position) {
                    0 -> tab.customView = firstTabTextView
                    1 -> tab.customView = secondTabTextView
                }
            }.attach()

            // This listener is added after attach(), so it fires only for selection changes made
            // after setup. Reselecting the current tab does nothing.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        // Switching to Reservations sends two events: first the user id, with null
                        // replaced by an empty string, then a location event tagged Reservations.
                        if (position == 1) {
                            trackEvent(
                                UserEvent(
                                    args.userId.orEmpty()
                                )
                            )
                            trackEvent(
                                LocationEvent(
                                    marketplaceViewModel.latitude,
                                    marketplaceViewModel.longitude,
                                    null,
                                    null,
                                    null,
                                    null,
                                    ScreenType.Reservations
                                )
                            )
                        }
                        if (position == 0) {
                            trackEvent(
                                LocationEvent(
                                    marketplaceViewModel.latitude,
                                    marketplaceViewModel.longitude,
                                    null,
                                    null,
                                    null,
                                    null,
                                    ScreenType.Orders
                                )
                            )
                        }
                        // This restyles whichever tab becomes selected, undoing what
                        // onTabUnselected did. The null-safe lookups skip any tab without a custom
                        // view.
                        customView?.findViewById<TextView>(ViewIds.tv_title)?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_selected))
                        customView?.findViewById<View>(ViewIds.ll_indicator)?.visibility = View.VISIBLE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        // This matches the initial styling given to the second tab, so an
                        // unselected tab looks the same whichever one it is.
                        customView?.findViewById<TextView>(ViewIds.tv_title)?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_unselected))
                        customView?.findViewById<View>(ViewIds.ll_indicator)?.visibility = View.GONE
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }
    }

    inner class PagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * This count must stay in step with the positions handled in the mediator callback and in
         * createFragment.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 yields ReservationsFragment. FragmentStateAdapter creates
            // each page on demand and may create it again after the page has been removed.
            return if (position == 0) {
                OrdersFragment()
            } else {
                ReservationsFragment()
            }
        }
    }
}
