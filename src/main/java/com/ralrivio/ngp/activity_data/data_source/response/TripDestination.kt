/*
 * Holds a trip destination's address, reference and coordinates from JSON, with coordinates kept
 * as strings, so callers must parse them.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TripDestination(
    val destinationAddress: String? = null,
    val destinationLong: String? = null,
    val destinationLat: String? = null,
    val destinationRef: String? = null
) : Serializable
