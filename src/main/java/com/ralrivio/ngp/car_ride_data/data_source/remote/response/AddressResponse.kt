/*
 * Nullable address data from the server: coordinates, reference and text.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class AddressResponse(
    val addressLat: Double?,
    val addressLng: Double?,
    val addressRef: String?,
    val address: String?
)
