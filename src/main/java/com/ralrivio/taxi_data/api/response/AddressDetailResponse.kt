package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.google.gson.annotations.SerializedName as gla

/**
 * Every property is nullable, so absent values stay null. addr_x is held as addrLng and addr_y as
 * addrLat.
 */
@bg5(generateAdapter = true)
data class AddressDetailResponse(
    @field:gla("name")
    val name: String?,
    @field:gla("addr_x")
    val addrLng: String?,
    @field:gla("addr_y")
    val addrLat: String?,
    @field:gla("addr_ref")
    val addrRef: String?,
    @field:gla("geo_distance")
    val geoDistance: String?,
    @field:gla("block")
    val block: String?,
    @field:gla("postcode")
    val postcode: String?
)
