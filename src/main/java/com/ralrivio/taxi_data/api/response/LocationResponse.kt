package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.google.gson.annotations.SerializedName as gla

/**
 * The reference and coordinates are required strings. Every other address field may be null.
 */
@bg5(generateAdapter = true)
data class LocationResponse(
    @field:gla("addrRef")
    val referenceId: String,
    @field:gla("addrLat")
    val lat: String,
    @field:gla("addrLng")
    val long: String,
    @field:gla("geoDist")
    val geoDist: String?,
    @field:gla("tradeName")
    val tradeName: String?,
    @field:gla("buildingName")
    val buildingName: String?,
    @field:gla("block")
    val block: String?,
    @field:gla("street")
    val street: String?,
    @field:gla("postcode")
    val postcode: String?,
    @field:gla("PICKUP_POINT")
    val addressDetails: List<AddressDetailResponse>? = mutableListOf()
) {
    companion object {
        /**
         * Builds a placeholder with empty required strings, null optional fields and an empty
         * detail list, so callers still get a non-null value.
         */
        fun error(): LocationResponse {
            return LocationResponse("", "", "", null, null, null, null, null, null, listOf())
        }
    }
}
