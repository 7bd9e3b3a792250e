/*
 * Holds a location's id, name and type as three required strings under capitalized JSON keys.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PudoLocation(
    @Json(name = "LocationId")
    val locationId: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "LocationType")
    val locationType: String,
): CommonData()
