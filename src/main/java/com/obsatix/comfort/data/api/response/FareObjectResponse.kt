/*
 * One fare quote per vehicle type and product, parsed by Gson: original and discounted fare bounds
 * as strings, a surge flag and level, a new flag and optional text.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class FareObjectResponse(
    @SerializedName("vehTypeID") val vehicleTypeId: Int,
    @SerializedName("pdtID") val productId: String,
    @SerializedName("pdtDesc") val productDescription: String?,
    @SerializedName("pdtDisclaimer") val productDisclaimer: String?,
    @SerializedName("oriFareLower") val originalFareLower: String,
    @SerializedName("oriFareUpper") val originalFareUpper: String,
    @SerializedName("discFareLower") val discountedFareLower: String?,
    @SerializedName("discFareUpper") val discountedFareUpper: String?,
    @SerializedName("isSurge") val surge:Boolean,
    @SerializedName("surgeIndicator") val surgeIndicator: Int,
    @SerializedName("isNew") val new: Boolean,
    @SerializedName("remarks") val remarks: String?,
    @SerializedName("cdgProtectDesc") val cdgProtectDesc: String?
)
