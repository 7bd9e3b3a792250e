/*
 * Sends the airport ride screen either to pick-up/drop-off or, for confirmation, to the map
 * address picker, both through GlobalNavigator.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

internal class AirportRideNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.AirportRide {

    override fun openPickUpDropOff(key: PickUpDropOffArgs) {
        globalNavigator.toPickUpDropOff(key)
    }
    override fun openConfirmBooking(selectedPickupAddress: NgpAddress, selectedFirstDestinationAddress: NgpAddress) {
        // Confirmation opens the map picker in a fresh ConfirmPickUp mode, carrying both selected
        // addresses in ConfirmBookingArgs.
        globalNavigator.toSelectAddressFromMap(
            ConfirmBookingArgs(
                mode = ConfirmAddressMode.ConfirmPickUp(),
                selectedPickupAddress = selectedPickupAddress,
                selectedFirstDestinationAddress = selectedFirstDestinationAddress
            )
        )
    }

}
