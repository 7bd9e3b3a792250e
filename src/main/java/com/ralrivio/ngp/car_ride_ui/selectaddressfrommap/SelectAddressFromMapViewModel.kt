package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getRootAddress
import com.google.android.gms.maps.model.LatLng

/**
 * Keeps ring order and point order. Each ring becomes one list of LatLng.
 */
internal fun MatchedPolygon.toLatLngRings(): List<List<LatLng>> =
    polygonRings.map { ring -> ring.map { LatLng(it.latitude, it.longitude) } }

/**
 * Builds an [NgpAddressChildPoint] from the root address of this address.
 * The name falls back to the address, then to "Location"; missing coordinates become 0.0.
 */
fun NgpAddress.asRootAddressChildPoint(): NgpAddressChildPoint {
    // Fields come from the root, not from this address. Missing coordinates become 0.0, which
    // cannot be told apart from a real point at 0,0.
    val source = getRootAddress()
    return NgpAddressChildPoint(
        source.name ?: source.address ?: "Location",
        source.addrLat?.toDouble() ?: 0.0,
        source.addrLng?.toDouble() ?: 0.0,
        source.addrRef ?: "",
        source.geoDistance,
        null,
        source.locationState,
        false,
    )
}
