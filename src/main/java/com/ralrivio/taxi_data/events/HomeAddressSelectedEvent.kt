/*
 * Holds a home address that may be null, unlike the non-null address in AddressSelectedEvent.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.AddressDomain

data class HomeAddressSelectedEvent(
    val homeAddress: AddressDomain?
)
