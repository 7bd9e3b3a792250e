package com.ralrivio.marketplace.ui.home.merchant.search

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

context(fragment: MerchantSearchFragment)
/**
 * Every search result click passes false as the fourth openMerchant argument.
 */
internal val SearchResultMerchantClick: (MarketplaceMerchant, Int, String) -> Unit
    get() = { merchant, position, rowTitle ->
        fragment.navigator.openMerchant(merchant, position, rowTitle, false)
    }
