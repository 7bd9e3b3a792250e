package com.ralrivio.marketplace.ui.home.merchant.search

fun MerchantSearchFragment.saveSearchKeyword() {
    // Throws NullPointerException if query is null, so query must be set before calling.
    viewModel.addKeywordToDatabase(searchParams.query!!)
}
