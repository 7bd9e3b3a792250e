package com.ralrivio.marketplace.provider

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain

/** The host activity's ride booking: a ride to the merchant [merchantId] at [addressEntity], from [userLocation]. */
interface PickupDropOffProvider {
    fun selectAddress(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiSide: Boolean, merchantId: String)
}
