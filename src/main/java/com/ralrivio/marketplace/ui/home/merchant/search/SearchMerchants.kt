package com.ralrivio.marketplace.ui.home.merchant.search

fun MerchantSearchFragment.searchMerchants() {
    // Passes the whole searchParams, not only the query.
    viewModel.searchMerchantsWithSearchState(
        searchParams
    )
}
