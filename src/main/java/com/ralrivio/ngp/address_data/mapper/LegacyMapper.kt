package com.ralrivio.ngp.address_data.mapper

import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint

/**
 * Null strings and a null favId become "", but coordinates and postcode go through toString(), so
 * a null value becomes the text "null". toNgp parses a "null" coordinate back to null.
 */
fun NgpAddress.toLegacy(): AddressDomain = AddressDomain().copy(
    name = name ?: "",
    addressString = address ?: "",
    addressRef = addrRef ?: "",
    addressLat = addrLat.toString(),
    addressLng = addrLng.toString(),
    favouriteId = favId.orEmpty(),
    addressType = addrType ?: "",
    geoDist = geoDistance,
    postcode = postcode.toString(),
    selectedChildName = selectedChildName,
    selectedChildPosition = selectedChildPosition,
    addressDetails = childPoints.map { it.toLegacy() }.toList(),
    reference = reference?.toLegacy()
)

/**
 * Positional arguments: the last two detail fields are always empty strings.
 */
fun NgpAddressChildPoint.toLegacy(): AddressDetailDomain = AddressDetailDomain(
    name,
    addressLat.toString(),
    addressLng.toString(),
    addressRef,
    geoDistance,
    "",
    ""
)

/**
 * A coordinate that does not parse as a number becomes null, an empty favouriteId becomes a null
 * favId, and formattedAddress is carried in addrSource.
 */
fun AddressDomain.toNgp(): NgpAddress = NgpAddress(
    name = name,
    address = addressString,
    postcode = postcode,
    geoDistance = geoDist,
    addrRef = addressRef,
    addrLat = addressLat.toDoubleOrNull(),
    addrLng = addressLng.toDoubleOrNull(),
    addrType = addressType,
    addrSource = formattedAddress,
    reference = reference?.toNgp(),
    internalChildPoints = addressDetails.map { it.toNgp() },
    favId = favouriteId.ifEmpty { null },
    pickUpPoint = pickupPoint,
    selectedChildName = selectedChildName,
    selectedChildPosition = selectedChildPosition,
)

/**
 * An unparsable child coordinate falls back to 0.0, and favId is always cleared.
 */
fun AddressDetailDomain.toNgp(): NgpAddressChildPoint = NgpAddressChildPoint(
    name = name,
    addressLat =  addressLat.toDoubleOrNull() ?: 0.0,
    addressLng = addressLng.toDoubleOrNull() ?: 0.0,
    addressRef = addressRef,
    geoDistance = geoDistance,
    favId = null
)
