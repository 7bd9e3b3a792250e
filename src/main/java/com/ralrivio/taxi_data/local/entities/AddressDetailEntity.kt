/*
 * Holds one address detail's name, string coordinates, reference, block, postcode and optional
 * distance.
 */
package com.ralrivio.taxi_data.local.entities

data class AddressDetailEntity(
    var name: String,
    var addressLat: String,
    var addressLng: String,
    var addressRef: String,
    var block: String,
    var postcode: String,
    var geoDistance: Double? = null
)
