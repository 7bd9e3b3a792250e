/*
 * Exposes marketplace categories for filters as a StateFlow, with a fetch whose forced flag
 * defaults to false.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface ExploreFiltersDelegate {
    val filtersFlowState: StateFlow<UiResource<List<MarketplaceCategory>>>
    suspend fun fetchFnbCategories(forced: Boolean = false)
}
