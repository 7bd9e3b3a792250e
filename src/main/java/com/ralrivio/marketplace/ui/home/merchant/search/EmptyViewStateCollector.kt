package com.ralrivio.marketplace.ui.home.merchant.search

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope as rf1

context(fragment: MerchantSearchFragment)
/**
 * Each collected value drives EvSearchVisibilityUpdate; this suspends while collection lasts.
 */
internal val EmptyViewStateCollector: suspend rf1.() -> Unit
    get() = {
        fragment.viewModel.emptyViewUiState.collect { EvSearchVisibilityUpdate(it) }
    }
