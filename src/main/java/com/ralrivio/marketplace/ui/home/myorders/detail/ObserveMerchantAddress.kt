/*
 * Forwards each merchant address state to handleMerchantAddressState, dropping unfinished handling
 * when a newer state arrives.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun OrderDetailsFragment.observeMerchantAddress() {
    marketplaceViewModel.merchantAddressStatFlow.collectLatest {
        handleMerchantAddressState(it)
    }
}
