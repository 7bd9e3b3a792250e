/*
 * Mirrors TripDestination for the trip's starting point, with its latitude and longitude also kept
 * as nullable strings.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TripFrom(
    val fromLat: String? = null,
    val fromAddress: String? = null,
    val fromLong: String? = null,
    val fromRef: String? = null
) : Serializable
