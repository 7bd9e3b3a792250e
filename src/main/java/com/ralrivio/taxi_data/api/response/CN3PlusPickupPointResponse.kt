package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * geoDistance is the only field here that may be null. The other four are required.
 */
@JsonModel(generateAdapter = true)
data class CN3PlusPickupPointResponse(
    @field:JsonField("name")
    val name: String,
    @field:JsonField("geoDistance")
    val geoDistance: String?,
    @field:JsonField("addrRef")
    val addrRef: String,
    @field:JsonField("addrLat")
    val addrLat: String,
    @field:JsonField("addrLng")
    val addrLng: String
)
