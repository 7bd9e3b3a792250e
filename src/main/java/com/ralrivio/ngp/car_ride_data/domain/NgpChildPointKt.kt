/*
 * Maps an NgpChildPoint to the core NgpAddressChildPoint model.
 */
@file:JvmName("NgpChildPointKt")

package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.ngp.model.NgpAddressChildPoint

fun NgpChildPoint.asAddressChildPoint(): NgpAddressChildPoint {
    // Arguments are positional, and the reference comes last after latitude and longitude, unlike
    // the field order in NgpChildPoint.
    return NgpAddressChildPoint(
        this.name,
        this.addrLat,
        this.addrLng,
        this.addrRef
    )
}
