/*
 * Handles a chosen AddressDomain by logging an AddressTrackEvent that carries its addressString,
 * then sending the fragment on to confirm the pickup at that address.
 */
package com.ralrivio.taxi_ui.ridelanding

import com.ralrivio.core.model.taxi.AddressDomain

import unnamed.AddressTrackEvent

/**
 * Handles address selection event
 */
internal class RideLandingFragmentAddressSelected(
    private val fragment: RideLandingFragment
) {
    fun onAddressSelected(it: AddressDomain) {
        fragment.trackEvent(
            AddressTrackEvent(
                mapOf("address" to it.addressString)
            )
        )
        fragment.navigateToConfirmPickUp(it)
    }
}
