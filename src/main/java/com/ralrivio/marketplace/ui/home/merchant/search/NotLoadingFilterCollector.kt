package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as a11
import androidx.paging.LoadState as z24

// Forwards only the values whose refresh is NotLoading.
class NotLoadingFilterCollector(
    private val collector: FlowCollector<a11>,
) : FlowCollector<a11> {
    override suspend fun emit(value: a11) {
        // Other values are dropped silently, with no emission and no error.
        if (value.refresh is z24.NotLoading) {
            collector.emit(value)
        }
    }
}
