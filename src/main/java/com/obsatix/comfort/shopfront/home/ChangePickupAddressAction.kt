/*
 * Adapts the shopfront view model's pickup-address update into a two-argument callback, so the
 * location bottom sheet opened by LocationPickerAction can hand back the chosen address.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.delegate.CacheAddressSource

/** Applies a selected current location to the shopfront pickup address. */
internal class ChangePickupAddressAction(
    private val fragment: ShopfrontFragment,
) : (AddressDomain, Boolean) -> Unit {
    override fun invoke(
        address: AddressDomain,
        isFromGPS: Boolean,
    ) {
        // The boolean picks the cache source: true records GPS, false records SAVED_PLACE.
        ShopfrontFragment.viewModelOf(fragment).changeMainPickupAddress(
            address,
            if (isFromGPS) CacheAddressSource.GPS else CacheAddressSource.SAVED_PLACE,
        )
    }
}
