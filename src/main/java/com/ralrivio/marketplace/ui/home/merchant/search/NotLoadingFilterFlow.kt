package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * Each collect re-collects upstream and forwards only values whose refresh is NotLoading.
 */
class NotLoadingFilterFlow(
    private val upstream: Flow<CombinedLoadStates>,
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(
            NotLoadingFilterCollector(collector)
        )
    }
}
