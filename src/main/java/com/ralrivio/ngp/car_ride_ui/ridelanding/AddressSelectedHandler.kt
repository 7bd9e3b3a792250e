/*
 * Handles a chosen address: logs it, then opens pick-up confirmation for it.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getAddressString

import unnamed.AddressEvent

private class AddressSelectedHandler(private val fragment: RideLandingFragment) :
    (NgpAddress) -> Unit {

    override fun invoke(it: NgpAddress) {
        val address = getAddressString(it)
        // The event payload holds only the formatted string, under the key address.
        fragment.trackEvent(AddressEvent(mapOf("address" to address)))
        fragment.navigateToConfirmPickUp(it)
    }
}
