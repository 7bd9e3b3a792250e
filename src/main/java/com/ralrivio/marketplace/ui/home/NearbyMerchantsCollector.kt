/*
 * Feeds the view model's nearby-merchants flow through the progress step and then the explore
 * step, suspending for as long as the flow is collected.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

internal class NearbyMerchantsCollector(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.merchantsNearbyStateFlow
            .onEach {
                NearbyProgressCollector(fragment)(it)
            }
            .collectLatest {
                NearbyExploreCollector(fragment)(it)
            }
    }
}
