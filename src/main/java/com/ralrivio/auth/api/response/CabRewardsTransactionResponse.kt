/*
 * Holds one rewards transaction parsed by Gson, with the JSON keys dateTime and desc mapped to
 * datetime and description.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

/**
 * cabPointsValue arrives as text, not a number.
 */
data class CabRewardsTransactionResponse(
    @SerializedName("cabPoints")
    val cabPoints: Int,
    @SerializedName("dateTime")
    val datetime: String,
    @SerializedName("desc")
    val description: String?,
    @SerializedName("cabPointsValue")
    val cabPointsValue: String?,
    @SerializedName("store")
    val store: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("subType")
    val subType: String?,
)
