/*
 * Pairs an address with a position, which defaults to -1 when it is omitted.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.AddressDomain

data class AddressSelectedEvent(
    val addressDomain: AddressDomain,
    val childPosition: Int = -1,
)
