/*
 * Data class wrapping one FavouriteDomain; its equals and hashCode delegate to that field.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.FavouriteDomain

data class HomeFavoriteSelectedEvent(val favouriteDomain: FavouriteDomain)
