package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getRootAddressLat
import com.ralrivio.core.ngp.model.getRootAddressLng
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpChildPoint
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

/**
 * Maps an NgpAddress to a NgpFavorite object.
 *
 * This function is an extension function on NgpAddress, which allows it to be used as a method
 * on instances of NgpAddress.
 *
 * @param isHome A flag indicating whether the address should be marked as the home address.
 * @param isWork A flag indicating whether the address should be marked as the work address.
 */
fun NgpAddress.extractPickupToFavourite(
    isHome: Boolean = false,
    isWork: Boolean = false
) = NgpFavorite(
    favID = favId ?: "",
    name = name ?: "",
    displayName = when {
        // isHome is checked before isWork, so passing both flags marks the favourite as Home.
        isHome -> FavType.Home.value.capitalizeSentence()
        isWork -> FavType.Work.value.capitalizeSentence()
        else -> ""
    },
    address = address ?: "",
    addrRef = getRootAddressRef() ?: "",
    parentAddrRef = "",
    lat = getRootAddressLat().orZero(),
    lng = getRootAddressLng().orZero(),
    order = 0,
    ngpChildPoints = childPoints.map { it.toChildPoint() }.toMutableList(),
    favType = when {
        // This uses the same precedence as favCode, which keeps the two fields consistent. With
        // neither flag set, the type is Other and favCode is empty.
        isHome -> FavType.Home
        isWork -> FavType.Work
        else -> FavType.Other
    }
)

/**
 * Copies name, reference and coordinates as they are, with no defaulting of missing values.
 */
fun NgpAddressChildPoint.toChildPoint(): NgpChildPoint {
    return NgpChildPoint(
        name = name,
        addrRef = addressRef,
        addrLat = addressLat,
        addrLng = addressLng
    )
}
