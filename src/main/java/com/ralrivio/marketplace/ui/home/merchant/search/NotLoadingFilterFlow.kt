package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as a11

/**
 * Each collect re-collects upstream and forwards only values whose refresh is NotLoading.
 */
class NotLoadingFilterFlow(
    private val upstream: Flow<a11>,
) : Flow<a11> {
    override suspend fun collect(collector: FlowCollector<a11>) {
        upstream.collect(
            NotLoadingFilterCollector(collector)
        )
    }
}
