/*
 * Starts the merchant detail screen's loading work as three sibling coroutines in the receiving
 * scope. They run concurrently, and all of them stop when that scope is cancelled. Two make
 * one-shot requests to the fragment's view models, and the third keeps collecting merchant address
 * states.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import com.ralrivio.marketplace.provider.PickupDropOffProvider
import com.ralrivio.marketplace.ui.AddressEntityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSetUpUi(fragment: MerchantDetailFragment) {
    // load merchant details
    launch {
        fragment.viewModel.getMerchantDetails(fragment.merchantId, fragment.viewType)
    }
    // load similar merchants around the selected or user location
    launch {
        // A null location sends 0.0 for both latitude and longitude instead of skipping the
        // request.
        val userLocation = fragment.marketplaceViewModel.getSelectedLocationOrUserLocation()
        fragment.viewModel.getSimilarTo(
            fragment.merchantId,
            userLocation?.latitude ?: 0.0,
            userLocation?.longitude ?: 0.0
        )
    }

    // forward a resolved merchant address to the pickup/drop-off provider
    launch {
        // collectLatest cancels the handling of a state when a newer one arrives, and only Success
        // states are forwarded.
        fragment.marketplaceViewModel.merchantAddressStatFlow.collectLatest { state ->
            when (state) {
                is AddressEntityState.Success -> {
                    // Nothing is forwarded while the merchant is null, and the host activity must
                    // implement PickupDropOffProvider or the cast throws.
                    fragment.marketplaceMerchant?.let { merchant ->
                        (fragment.activity as PickupDropOffProvider).selectAddress(
                            state.addressEntity,
                            fragment.marketplaceViewModel.userLocationStateFlow.value,
                            state.isFromTaxiSide,
                            merchant.id
                        )
                    }
                }
                else -> Unit
            }
        }
    }

}
