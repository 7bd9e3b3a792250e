/*
 * Gson maps one vehicle-type JSON entry onto this class by its SerializedName keys.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only termsUrl is declared nullable.
 */
data class VehicleType(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("imageType") val imageType: Int,
    @SerializedName("bookFeeCJ") val bookFeeCJ: String,
    @SerializedName("bookFeeAJ") val bookFeeAJ: String,
    @SerializedName("termsUrl") val termsUrl: String?
)
