/*
 * Converts an NgpFavorite into the FavouriteDomain model so the rest of the app can use it.
 */
package com.ralrivio.ngp.car_ride_ui.ngp_mapper

import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

fun NgpFavorite.toLegacyDomain() : FavouriteDomain {
    // serverID is always set to 0 here. Because favType holds a single value, isHome and isWork
    // can never both be true.
    return FavouriteDomain(
        id = this.favID,
        addressName = this.name,
        addressText = this.address,
        addrRef = this.addrRef,
        latitude = this.lat,
        longitude = this.lng,
        serverID = 0,
        order = this.order,
        isHome = this.favType == FavType.Home,
        isWork = this.favType == FavType.Work,
        addressLabel = displayName,
    )
}
