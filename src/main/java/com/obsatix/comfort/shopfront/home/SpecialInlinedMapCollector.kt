/*
 * Converts each pair of booking groups and recommended-deal state into a ShopfrontUiState and
 * passes it to the wrapped collector, so a pair flow can feed a UI-state collector.
 */
package com.obsatix.comfort.shopfront.home

import unnamed.CabChargeGroup
import unnamed.RecommendedDeal
import unnamed.ShopfrontUiState
import unnamed.UiResource
import kotlinx.coroutines.flow.FlowCollector

class SpecialInlinedMapCollector<T>(
    private val collector: FlowCollector<ShopfrontUiState>
) : FlowCollector<Pair<List<CabChargeGroup>, UiResource<RecommendedDeal>>> {
    override suspend fun emit(value: Pair<List<CabChargeGroup>, UiResource<RecommendedDeal>>) {
        val (pendingBookings, recommendedDeal) = value
        // Empty when there are no groups or every group has no items
        val output = if (pendingBookings.all { it.items.isEmpty() }) {
            ShopfrontUiState.Empty
        } else {
            // The deal state is passed on unchanged, whether it is Loading, Data or Error.
            ShopfrontUiState.Data(pendingBookings = pendingBookings, recommendedDeal = recommendedDeal)
        }
        // Each incoming pair yields exactly one downstream emission, in arrival order.
        collector.emit(output)
    }

}
