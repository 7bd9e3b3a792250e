/*
 * Opens the merchant's address entity through the hosting activity once the address lookup
 * succeeds.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.provider.PickupDropOffProvider
import com.ralrivio.marketplace.ui.AddressEntityState

internal suspend fun OrderDetailsFragment.handleMerchantAddressState(state: AddressEntityState) {
    // Other states are ignored, as is success before orderDetails is loaded; the cast throws if
    // the host isn't a PickupDropOffProvider.
    if (state is AddressEntityState.Success && orderDetails != null) {
        (activity as PickupDropOffProvider).openAddressEntity(
            state.addressEntity,
            marketplaceViewModel.userLocationStateFlow.value,
            state.isFromTaxiSide,
            merchantId
        )
    }
}
