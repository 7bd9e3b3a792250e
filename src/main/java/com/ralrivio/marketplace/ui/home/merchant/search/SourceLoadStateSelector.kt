package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Key for distinctUntilChangedBy, so a value passes only when its refresh state differs from the previous one.
 */
internal val SourceLoadStateSelector: (CombinedLoadStates) -> LoadState = { loadState ->
    loadState.refresh
}
