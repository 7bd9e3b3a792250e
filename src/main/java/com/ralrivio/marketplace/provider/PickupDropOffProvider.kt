package com.ralrivio.marketplace.provider

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain

/**
 * The host activity's side of "book a ride" to a store: the marketplace screens hand it the store's address (looked
 * up by the shared view model) and the user's location, and the host opens its pickup/drop-off step. Declared from
 * its caller (the reservation details screen); nothing implements it yet.
 */
interface PickupDropOffProvider {
    fun showPickupDropOff(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiTab: Boolean, merchantId: String)
}
