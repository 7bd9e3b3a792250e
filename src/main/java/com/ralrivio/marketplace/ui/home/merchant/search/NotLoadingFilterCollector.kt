package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.FlowCollector
import unnamed.a11
import unnamed.z24

// Forwards only the values whose c() is a z24.c.
class NotLoadingFilterCollector(
    private val collector: FlowCollector<a11>,
) : FlowCollector<a11> {
    override suspend fun emit(value: a11) {
        // Other values are dropped silently, with no emission and no error.
        if (value.c() is z24.c) {
            collector.emit(value)
        }
    }
}
