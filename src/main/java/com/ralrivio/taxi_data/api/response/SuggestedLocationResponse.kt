package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.google.gson.annotations.SerializedName as gla

/**
 * Coordinates are held as strings, not numbers. Only the reference and coordinates are required,
 * and a missing pickup-point list stays null rather than empty.
 */
@bg5(generateAdapter = true)
data class SuggestedLocationResponse(
    @gla("addrRef")
    val referenceId: String,
    @gla("addrLat")
    val lat: String,
    @gla("addrLng")
    val lng: String,
    @gla("favID")
    val favouriteId: String?,
    @gla("addrType")
    val addressType: String?,
    @gla("geoDist")
    val geoDist: String?,
    @gla("tradeName")
    val tradeName: String?,
    @gla("buildingName")
    val buildingName: String?,
    @gla("block")
    val block: String?,
    @gla("street")
    val street: String?,
    @gla("postcode")
    val postcode: String?,
    @gla("PICKUP_POINT")
    val addressDetails: List<AddressDetailResponse>?
)
