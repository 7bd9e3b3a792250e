/*
 * Holds a longitude and latitude as optional strings, read from the JSON keys "lng" and "lat",
 * each defaulting to null.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(@Json(name = "lng")
                            val lng: String? = null,
                       @Json(name = "lat")
                            val lat: String? = null)
