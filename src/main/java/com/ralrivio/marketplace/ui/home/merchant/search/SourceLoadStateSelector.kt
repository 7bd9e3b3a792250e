package com.ralrivio.marketplace.ui.home.merchant.search

import unnamed.a11
import unnamed.z24

/**
 * Key for distinctUntilChangedBy, so a value passes only when c() differs from the previous one.
 */
internal val SourceLoadStateSelector: (a11) -> z24 = { loadState ->
    loadState.c()
}
