/*
 * Wraps one non-null address as a value with structural equality.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.AddressDomain

data class AddressFavouriteEvent(
    val addressDomain: AddressDomain,
)
