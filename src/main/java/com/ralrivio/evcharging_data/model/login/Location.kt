/*
 * Wraps an optional Coordinates value that Moshi reads from and writes to JSON.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
        @Json(name = "coordinates")
        val coordinates: Coordinates? = null,
)
