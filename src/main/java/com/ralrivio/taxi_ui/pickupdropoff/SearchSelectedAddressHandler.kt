/*
 * Writes a search result's address into the input that has focus right now. Pickup is checked
 * first, then the intermediate destination, and the final destination field is the fallback. Only
 * the pickup path calls changePickupPoint and sets the raw address. The destination fields receive
 * formatAddress output instead.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.taxi_data.events.SearchSelectedAddressEvent
import com.ralrivio.analytics.taxi.SelectAddressEvent
import unnamed.formatAddress
import unnamed.oz3

/**
 * Handler for search selected address event
 */
internal class SearchSelectedAddressHandler(
    private val fragment: PickupDropOffFragment,
    private val event: SearchSelectedAddressEvent
) {
    suspend fun handle() {
        oz3.c().l(SelectAddressEvent(this.fragment.binding.pickUpInput.hasFocus(), event.childPosition))
        if (fragment.binding.pickUpInput.hasFocus()) {
            fragment.viewModel.changePickupPoint()
            fragment.binding.pickUpPoint.setText(event.address)
        } else if (fragment.binding.intermediateDestinationInput.hasFocus()) {
            fragment.binding.intermediateDestinationInput.setText(formatAddress(event.address))
        } else {
            fragment.binding.destinationInput.setText(formatAddress(event.address))
        }
    }
}
