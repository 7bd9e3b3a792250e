/*
 * Ties the progress view to the nearby-merchants state: visible only for UiResource.Loading, so
 * any later state hides it again.
 */
package com.ralrivio.marketplace.ui.home

import androidx.core.view.isVisible
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.util.UiResource

internal class NearbyProgressCollector(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(it: UiResource<List<MarketplaceMerchant>?>) {
        fragment.binding.progress.isVisible = it is UiResource.Loading
    }
}
