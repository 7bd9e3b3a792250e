/*
 * Wraps a single non-null favourite and is compared structurally through that field.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.FavouriteDomain

data class FavouriteSelectedEvent(
    val favouriteDomain: FavouriteDomain
)
