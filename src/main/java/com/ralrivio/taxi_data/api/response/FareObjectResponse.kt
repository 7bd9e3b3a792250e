/*
 * Describes one fare option for a vehicle type and product, as decoded by Gson from JSON; the
 * SerializedName annotations map the short JSON keys onto readable Kotlin property names.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Fares arrive as strings, each a lower and upper bound, given both before and after discount;
 * only the vehicle type id, product id and new flag are non-nullable.
 */
data class FareObjectResponse(
    @SerializedName("vehTypeID")
    val vehicleTypeId: Int,
    @SerializedName("pdtID")
    val productId: String,
    @SerializedName("pdtDesc")
    val productDescription: String?,
    @SerializedName("pdtDisclaimer")
    val productDisclaimer: String?,
    @SerializedName("oriFareLower")
    val originalFareLower: String?,
    @SerializedName("oriFareUpper")
    val originalFareUpper: String?,
    @SerializedName("discFareLower")
    val discountedFareLower: String?,
    @SerializedName("discFareUpper")
    val discountedFareUpper: String?,
    @SerializedName("isSurge")
    val surge: Boolean?,
    @SerializedName("surgeIndicator")
    val surgeIndicator: Int?,
    @SerializedName("isNew")
    val new: Boolean,
    @SerializedName("remarks")
    val remarks: String?,
    @SerializedName("cdgProtectDesc")
    val cdgProtectDesc: String?,
    @SerializedName("childIconEnabled")
    val childIconEnabled: Boolean?,
    @SerializedName("informationIconEnabled")
    val informationIconEnabled: Boolean?
)
