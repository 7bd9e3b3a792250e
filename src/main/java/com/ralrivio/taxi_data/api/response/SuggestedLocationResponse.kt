/*
 * Describes one suggested address with a required reference id and coordinates kept as strings,
 * optional favourite, type, distance and address parts, and a nested list of pickup-point details
 * read from PICKUP_POINT.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Moshi ignores Gson's SerializedName, so the generated Moshi adapter matches JSON keys by
 * property name, while Gson uses addrRef, addrLat and the other listed keys.
 */
@JsonClass(generateAdapter = true)
data class SuggestedLocationResponse(
    @SerializedName("addrRef")
    val referenceId: String,
    @SerializedName("addrLat")
    val lat: String,
    @SerializedName("addrLng")
    val lng: String,
    @SerializedName("favID")
    val favouriteId: String?,
    @SerializedName("addrType")
    val addressType: String?,
    @SerializedName("geoDist")
    val geoDist: String?,
    @SerializedName("tradeName")
    val tradeName: String?,
    @SerializedName("buildingName")
    val buildingName: String?,
    @SerializedName("block")
    val block: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("PICKUP_POINT")
    val addressDetails: List<AddressDetailResponse>?
)
