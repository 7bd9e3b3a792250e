/*
 * Moshi model for one address entry; only addrLat and addrLng are non-null, and both are kept as
 * strings. pickupPoints and the self-typed reference let one entry nest further data, including
 * another address.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CN3PlusAddressResponse(
    @field:Json("name")
    val name: String?,
    @field:Json("address")
    val address: String?,
    @field:Json("postcode")
    val postcode: String?,
    @field:Json("geoDistance")
    val geoDistance: String?,
    @field:Json("addrRef")
    val addrRef: String?,
    @field:Json("addrLat")
    val addrLat: String,
    @field:Json("addrLng")
    val addrLng: String,
    @field:Json("addrType")
    val addrType: String?,
    @field:Json("pickupPoints")
    val pickupPoints: List<CN3PlusPickupPointResponse>?,
    @field:Json("favID")
    val favID: String?,
    @field:Json("reference")
    val reference: CN3PlusAddressResponse?
)
