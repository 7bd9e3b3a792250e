package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope as rf1

// Updates the loading view on every load state, then handles each distinct c() that passes the filter.
context(fragment: MerchantSearchFragment)
/**
 * Loading visibility runs before the distinct check, so it sees every state. Distinct runs before
 * the z24.c filter, so leaving z24.c and returning passes again.
 */
internal val LoadStateCollector: suspend rf1.() -> Unit
    get() = {
        val filteredNotLoadingFlow = fragment.searchResultMerchantAdapter.loadStateFlow
            .onEach { it.LoadingVisibilityUpdate() }
            .distinctUntilChangedBy(SourceLoadStateSelector)
        NotLoadingFilterFlow(filteredNotLoadingFlow).collect { it.EmptyStateUpdate() }
    }
