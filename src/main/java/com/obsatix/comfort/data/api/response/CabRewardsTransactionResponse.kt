/*
 * Holds one rewards transaction entry, parsed from one element of the transactions array in
 * CabRewardsTransactionListResponse.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Points, time and description are non-null; only cabPointsValue may be null.
 */
data class CabRewardsTransactionResponse(
    @SerializedName(value = "cabPoints")
    val cabPoints: Int,
    @SerializedName(value = "dateTime")
    val datetime: String,
    @SerializedName(value = "desc")
    val description: String,
    @SerializedName(value = "cabPointsValue")
    val cabPointsValue: String?
)
