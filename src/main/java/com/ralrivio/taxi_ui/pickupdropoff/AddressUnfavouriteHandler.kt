/*
 * Passes the event's address string to yub.a.a and then the address to the view model's
 * unfavouriteAddress. Nothing is checked or returned.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.taxi_data.events.advancedtrip.AddressUnfavouriteEvent
import unnamed.yub

/**
 * Handler for address unfavourite event
 */
internal class AddressUnfavouriteHandler(
    private val event: AddressUnfavouriteEvent,
    private val fragment: PickupDropOffFragment
) {
    suspend fun handle() {
        yub.a.a("User unfavourite-d address %s", event.addressDomain.addressString)
        fragment.viewModel.unfavouriteAddress(event.addressDomain)
    }
}
