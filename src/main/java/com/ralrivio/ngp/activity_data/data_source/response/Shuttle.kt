/*
 * Pairs a shuttle identifier with its vehicle details, both optional and null by default.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Shuttle(
    val shuttleId: String? = null,
    val vehicle: VehicleInfo? = null,
) : Serializable
