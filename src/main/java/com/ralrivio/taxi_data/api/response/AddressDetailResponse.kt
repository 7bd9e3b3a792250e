/*
 * Holds one address record; Gson reads addr_x into addrLng and addr_y into addrLat, and every
 * field is nullable, so an absent key leaves null.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class AddressDetailResponse(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("addr_x")
    val addrLng: String?,
    @field:SerializedName("addr_y")
    val addrLat: String?,
    @field:SerializedName("addr_ref")
    val addrRef: String?,
    @field:SerializedName("geo_distance")
    val geoDistance: String?,
    @field:SerializedName("block")
    val block: String?,
    @field:SerializedName("postcode")
    val postcode: String?
)
