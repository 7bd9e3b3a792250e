/*
 * Converts between SearchLocation and the AddressDomain type in both directions.
 */
@file:JvmName("SearchLocationKt")

package com.ralrivio.core.marketplace.data.model.location

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressLat
import com.ralrivio.core.model.taxi.selectedAddressLng

/**
 * Coordinates become text through toString, so a null latitude becomes the string "null".
 * addressRef and addressType are left empty, and a null isCurrentLocation becomes false.
 */
fun SearchLocation.asAddressDomain() : AddressDomain{
    return AddressDomain(
        addressString = this.address,
        addressRef = "",
        addressLat = this.latitude.toString(),
        addressLng = this.longitude.toString(),
        favouriteId = this.placeId,
        addressType = "",
        pickupPoint = null,
        tradeName = this.name,
        isCurrentLocation = this.isCurrentLocation ?: false
    )
}

/**
 * Text coordinates that do not parse as numbers become null rather than causing a failure. placeId
 * comes from favouriteId and name comes from tradeName.
 */
fun AddressDomain.asSearchLocation() : SearchLocation {
    return SearchLocation(
        name = this.tradeName ,
        address = this.addressString,
        latitude = this.selectedAddressLat.toDoubleOrNull(),
        longitude = this.selectedAddressLng.toDoubleOrNull(),
        isCurrentLocation = this.isCurrentLocation,
        placeId = this.favouriteId
    )
}
