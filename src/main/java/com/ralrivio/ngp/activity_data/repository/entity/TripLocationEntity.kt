/*
 * Describes a named place with string coordinates; every field has a default, the optional airport
 * code defaulting to null.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class TripLocationEntity(
    val name: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val airportCode: String? = null
)
