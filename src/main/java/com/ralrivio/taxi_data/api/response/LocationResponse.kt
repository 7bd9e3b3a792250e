/*
 * Holds one location record from the taxi API: a reference id and coordinates as required strings,
 * optional address parts, and an optional list of pickup-point details. Gson maps fields by their
 * SerializedName keys, while the Moshi adapter matches the Kotlin property names.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class LocationResponse(
    @field:SerializedName("addrRef")
    val referenceId: String,
    @field:SerializedName("addrLat")
    val lat: String,
    @field:SerializedName("addrLng")
    val long: String,
    @field:SerializedName("geoDist")
    val geoDist: String?,
    @field:SerializedName("tradeName")
    val tradeName: String?,
    @field:SerializedName("buildingName")
    val buildingName: String?,
    @field:SerializedName("block")
    val block: String?,
    @field:SerializedName("street")
    val street: String?,
    @field:SerializedName("postcode")
    val postcode: String?,
    @field:SerializedName("PICKUP_POINT")
    val addressDetails: List<AddressDetailResponse>? = mutableListOf()
) {
    companion object {
        /**
         * Builds a value with empty strings for the three required fields, nulls for the address
         * parts and an empty detail list.
         */
        fun error(): LocationResponse {
            return LocationResponse("", "", "", null, null, null, null, null, null, listOf())
        }
    }
}
