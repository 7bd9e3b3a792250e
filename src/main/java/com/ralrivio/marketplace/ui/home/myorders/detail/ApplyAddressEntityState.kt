/*
 * When an address lookup succeeds and the reservation is already loaded, hands the address, the
 * current user location and the reservation's merchant to the host activity so it shows pickup and
 * drop-off; other states are ignored.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.provider.PickupDropOffProvider
import com.ralrivio.marketplace.ui.AddressEntityState

internal suspend fun ReservationDetailsFragment.applyAddressEntityState(state: AddressEntityState) {
    when (state) {
        is AddressEntityState.Success -> {
            // Nothing to do until the reservation has been loaded
            try {
                // Simply reading the lateinit property throws while it is unassigned, which ends
                // the call early.
                reservationDetails
            } catch (e: UninitializedPropertyAccessException) {
                return
            }
            // The cast throws when the fragment has no activity or the activity is not a
            // PickupDropOffProvider.
            val mainActivity = activity as PickupDropOffProvider
            val addressEntity = state.addressEntity
            val userLocation = marketplaceViewModel.userLocationStateFlow.value

            mainActivity.showPickupDropOff(
                addressEntity = addressEntity,
                userLocation = userLocation,
                isFromTaxiTab = state.isFromTaxiSide,
                merchantId = reservationDetails.merchantId
            )
        }
        else -> Unit
    }
}
