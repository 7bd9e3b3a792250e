package com.ralrivio.taxi_data.events.advancedtrip

import com.ralrivio.core.model.taxi.AddressDomain

/**
 * Event to notify on an unfavourite event
 *
 * @property addressDomain The unfavourited address
 */
data class AddressUnfavouriteEvent(val addressDomain: AddressDomain)
