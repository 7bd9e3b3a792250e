/*
 * Adapts the fragment's child-address click handler into a plain three-argument function,
 * forwarding the detail item, its parent address and position unchanged.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain

internal class PickupDropOffAddressChildClick(
    private val fragment: PickupDropOffFragment
) : (AddressDetailDomain, AddressDomain, Int) -> Unit {
    override fun invoke(item: AddressDetailDomain, place: AddressDomain, position: Int) {
        fragment.onAddressChildItemClick(item, place, position)
    }
}
