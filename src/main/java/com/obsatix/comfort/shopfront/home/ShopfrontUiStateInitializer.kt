package com.obsatix.comfort.shopfront.home

import unnamed.CabChargeGroup
import unnamed.RecommendedDeal
import unnamed.ShopfrontUiState
import unnamed.UiResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function run when the combined ShopfrontUiState flow starts.
 *
 * The Empty state is only evaluated here; nothing is emitted.
 */
internal suspend fun FlowCollector<Pair<List<CabChargeGroup>, UiResource<RecommendedDeal>>>.initializeUiState() {
    // Evaluated for no effect; the first UI state comes from the mapped upstream pair.
    ShopfrontUiState.Empty
}
