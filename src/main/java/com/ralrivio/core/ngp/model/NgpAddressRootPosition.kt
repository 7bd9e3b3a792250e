package com.ralrivio.core.ngp.model

/** The root address's latitude (the referenced address's when there is one), as the map screen centres on it. */
val NgpAddress.rootAddressLat: Double?
    get() = getRootAddress().addrLat

/** The root address's longitude, beside [rootAddressLat]. */
val NgpAddress.rootAddressLng: Double?
    get() = getRootAddress().addrLng
