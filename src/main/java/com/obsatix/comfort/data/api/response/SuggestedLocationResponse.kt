/*
 * Gson maps one location entry into this class and renames short JSON keys, so addrRef becomes
 * referenceId, addrLat becomes lat and favID becomes favouriteId.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only referenceId, lat and lng are non-null, and the coordinates and geoDist arrive as strings
 * that must be parsed before any arithmetic.
 */
data class SuggestedLocationResponse(
    @SerializedName("addrRef") val referenceId: String,
    @SerializedName("addrLat") val lat: String,
    @SerializedName("addrLng") val lng: String,
    @SerializedName("favID") val favouriteId: String?,
    @SerializedName("addrType") val addressType: String?,
    @SerializedName("geoDist") val geoDist: String?,
    @SerializedName("tradeName") val tradeName: String?,
    @SerializedName("buildingName") val buildingName: String?,
    @SerializedName("block") val block: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("postcode") val postcode: String?
)
