package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completes at once and leaves the collector's downstream untouched.
 */
private suspend fun FlowCollector<List<ShopFrontUIGroupItem>>.emitShopfrontLoading() {
    // Only references the loading state; nothing is emitted to the collector.
    ShopfrontUiState.Loading
}
