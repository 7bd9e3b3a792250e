/*
 * Shows the explore list for every nearby-merchants state and hands that state, loading, success
 * or error alike, to the fragment's showError.
 */
package com.ralrivio.marketplace.ui.home

import androidx.core.view.isVisible
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.util.UiResource

internal class NearbyExploreCollector(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(it: UiResource<List<MarketplaceMerchant>?>) {
        fragment.binding.exploreRecyclerView.isVisible = true
        fragment.showError(it)
    }
}
