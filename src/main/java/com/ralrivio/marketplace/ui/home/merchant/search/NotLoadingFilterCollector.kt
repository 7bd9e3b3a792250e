/*
 * Filters paging CombinedLoadStates at the collector level; NotLoadingFilterFlow wraps each
 * downstream collector in it.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

// Forwards only the values whose refresh is NotLoading.
class NotLoadingFilterCollector(
    private val collector: FlowCollector<CombinedLoadStates>,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Loading and Error refresh states are dropped without any downstream signal.
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
