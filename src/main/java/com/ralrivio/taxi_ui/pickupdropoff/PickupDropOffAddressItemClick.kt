/*
 * Exposes the fragment's address click handler as a one-argument function, forwarding each clicked
 * address unchanged.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.core.model.taxi.AddressDomain

internal class PickupDropOffAddressItemClick(
    private val fragment: PickupDropOffFragment
) : (AddressDomain) -> Unit {
    override fun invoke(item: AddressDomain) {
        fragment.onAddressItemClick(item)
    }
}
