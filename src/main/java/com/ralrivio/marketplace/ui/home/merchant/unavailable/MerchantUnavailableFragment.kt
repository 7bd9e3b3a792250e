/*
 * Shows the screen for an unavailable merchant: it tints the root layout with a color string from
 * the activity-shared view model, and the browse button passes control to the navigator from the
 * injected NavMap.
 */
package com.ralrivio.marketplace.ui.home.merchant.unavailable

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.MerchantUnavailableFragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ralrivio.marketplace.navigation.NavMap

class MerchantUnavailableFragment : BaseMPFragment(R.layout.merchant_unavailable_fragment) {

    private val binding: MerchantUnavailableFragmentBinding by FragmentViewBindingDelegate(
        MerchantUnavailableFragmentBinding::class.java,
        this
    )
    /**
     * Koin's sharedViewModel returns the instance scoped to the host activity, so this color is
     * shared with that activity's other screens.
     */
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val navMap by inject<NavMap>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty string becomes null, which keeps the default background and never passes an
        // empty string to Color.parseColor.
        val bgColors = marketplaceViewModel.getPrimaryColorWhiteCode().ifEmpty { null }
        if (bgColors != null) {
            binding.clRoot.setBackgroundColor(Color.parseColor(bgColors))
        }

        binding.btnBrowse.setOnClickListener {
            navMap.navigator().navigate()
        }
    }
}
