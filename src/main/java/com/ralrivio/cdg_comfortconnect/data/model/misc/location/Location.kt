/*
 * Address and coordinates, all nullable strings; latitude and longitude are kept as text, not
 * numbers.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "Address") val address: String?,
    @Json(name = "Latitude") val latitude: String?,
    @Json(name = "Longitude") val longitude: String?
)
