/*
 * Carries up to three addresses, and each one may be null on its own.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.AddressDomain

/**
 * Equality compares all three slots, nulls included.
 */
data class AddressFromMapEvent(
    val pickupAddress: AddressDomain?,
    val firstDestinationAddress: AddressDomain?,
    val secondDestinationAddress: AddressDomain?,
)
