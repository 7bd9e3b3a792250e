/*
 * Models a station decoded from JSON, and every field may be null.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * JSON keys that are missing fall back to the null defaults.
 */
@JsonClass(generateAdapter = true)
data class Station(
    val stationId: String? = null,
    val name: String? = null,
    val label: String? = null,
    val address: String? = null
) : Serializable
