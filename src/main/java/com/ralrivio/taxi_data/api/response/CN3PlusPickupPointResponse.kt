/*
 * Pickup point decoded by a generated Moshi adapter; geoDistance may be null, while the other four
 * fields are required.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CN3PlusPickupPointResponse(
    @field:Json("name")
    val name: String,
    @field:Json("geoDistance")
    val geoDistance: String?,
    @field:Json("addrRef")
    val addrRef: String,
    @field:Json("addrLat")
    val addrLat: String,
    @field:Json("addrLng")
    val addrLng: String
)
