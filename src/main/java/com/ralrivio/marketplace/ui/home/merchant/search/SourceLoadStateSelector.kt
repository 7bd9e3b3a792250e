package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.paging.CombinedLoadStates as a11
import androidx.paging.LoadState as z24

/**
 * Key for distinctUntilChangedBy, so a value passes only when its refresh state differs from the previous one.
 */
internal val SourceLoadStateSelector: (a11) -> z24 = { loadState ->
    loadState.refresh
}
