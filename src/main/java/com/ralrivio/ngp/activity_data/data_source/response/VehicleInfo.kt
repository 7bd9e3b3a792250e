/*
 * Immutable, serializable payload describing a vehicle; every field may be absent and defaults to
 * null.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleInfo(
    val name: String? = null,
    val number: String? = null,
    val description: String? = null,
) : Serializable
