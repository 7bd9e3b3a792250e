package com.ralrivio.airport_shuttle_ui.screens.pudo

import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import com.ralrivio.core.model.taxi.AddressDomain

/** Pick-up/drop-off locations as addresses; the name is the trade name that the search matches, the location id keys the row. */
fun List<ClusterAdLocations>.toAddressDomains(): List<AddressDomain> = map {
    AddressDomain(
        addressString = it.name,
        addressRef = it.locationId.toString(),
        addressLat = it.latitude.toString(),
        addressLng = it.longitude.toString(),
        favouriteId = it.locationId.toString(),
        addressType = "",
        pickupPoint = null,
        tradeName = it.name,
        postcode = it.postalCode.toString(),
    )
}
