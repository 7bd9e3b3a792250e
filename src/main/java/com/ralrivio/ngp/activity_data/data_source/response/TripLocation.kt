/*
 * Holds a named place, with latitude and longitude kept as strings and an optional airport code.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripLocation(
    val name: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val airportCode: String? = null
)
