package com.ralrivio.marketplace.ui.home.merchant.search

import unnamed.a11
import unnamed.z24

// Shows or hides the empty view, or scrolls the results back to the top, depending on d().g().
context(fragment: MerchantSearchFragment)
internal suspend fun a11.EmptyStateUpdate() {
    // For z24.c, the empty view needs zero items and isSearched, so zero items before a search
    // change nothing.
    when (d().g()) {
        is z24.c -> when {
            (fragment.searchResultMerchantAdapter.itemCount == 0) && fragment.isSearched -> fragment.viewModel.setEmptyViewState(true)
            fragment.searchResultMerchantAdapter.itemCount > 0 -> fragment.binding.recyclerView.p1(0)
        }
        is z24.b -> when {
            // A z24.b with zero items clears the empty view; with items it does nothing.
            fragment.searchResultMerchantAdapter.itemCount == 0 -> fragment.viewModel.setEmptyViewState(false)
        }
        else -> Unit
    }
}
