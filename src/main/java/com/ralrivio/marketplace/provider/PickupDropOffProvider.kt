package com.ralrivio.marketplace.provider

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain

/**
 * The host activity's side of "book a ride" to a store: the marketplace screens hand it the store's address (looked
 * up by the shared view model) and the user's location, and the host opens its pickup/drop-off step. Declared from
 * its callers: the reservation details screen (showPickupDropOff) and the merchant detail (selectAddress).
 */
interface PickupDropOffProvider {
    fun showPickupDropOff(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiTab: Boolean, merchantId: String)

    /** The host activity's ride booking: a ride to the merchant [merchantId] at [addressEntity], from [userLocation]. */
    fun selectAddress(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiSide: Boolean, merchantId: String)
}
