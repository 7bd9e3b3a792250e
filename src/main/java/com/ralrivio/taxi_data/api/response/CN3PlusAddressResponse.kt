package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only addrLat and addrLng are non-nullable, and the coordinates stay strings. The reference field
 * nests another address of this same type.
 */
@JsonClass(generateAdapter = true)
data class CN3PlusAddressResponse(
    @field:JsonName("name")
    val name: String?,
    @field:JsonName("address")
    val address: String?,
    @field:JsonName("postcode")
    val postcode: String?,
    @field:JsonName("geoDistance")
    val geoDistance: String?,
    @field:JsonName("addrRef")
    val addrRef: String?,
    @field:JsonName("addrLat")
    val addrLat: String,
    @field:JsonName("addrLng")
    val addrLng: String,
    @field:JsonName("addrType")
    val addrType: String?,
    @field:JsonName("pickupPoints")
    val pickupPoints: List<CN3PlusPickupPointResponse>?,
    @field:JsonName("favID")
    val favID: String?,
    @field:JsonName("reference")
    val reference: CN3PlusAddressResponse?
)
