/*
 * Suspends collecting the merchant address stat flow; each new value cancels handling of the
 * previous one.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReservationDetailsFragment.collectMerchantAddressStat() =
  marketplaceViewModel.merchantAddressStatFlow.collectLatest(merchantAddressCollector(this))
