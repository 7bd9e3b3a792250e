/*
 * Feeds the view model's all-restaurants flow through the progress step and then the explore step,
 * suspending for as long as the flow is collected.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

internal class AllRestaurantsCollector(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.allRestaurantsStateFlow
            .onEach {
                AllProgressCollector(fragment)(it)
            }
            .collectLatest {
                AllExploreCollector(fragment)(it)
            }
    }
}
