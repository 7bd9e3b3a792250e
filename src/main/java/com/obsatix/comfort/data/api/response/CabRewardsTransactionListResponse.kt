/*
 * Carries a parsed rewards transaction history: a response code and message, the point balance,
 * the points due to expire and their date, a description and a list of entries.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON "transactions" array becomes list, with each element parsed as a
 * CabRewardsTransactionResponse; list is nullable, so null must be handled apart from an empty
 * list.
 */
data class CabRewardsTransactionListResponse(
    @SerializedName(value = "responseCode")
    val responseCode: Int,
    @SerializedName(value = "message")
    val message: String,
    @SerializedName(value = "cabPoints")
    val cabPoints: Int?,
    @SerializedName(value = "expiryCabPoints")
    val expiryCabPoints: Int?,
    @SerializedName(value = "expiringOn")
    val expireDate: String?,
    @SerializedName(value = "transactions")
    val list: List<CabRewardsTransactionResponse>?,
    @SerializedName(value = "transactionDesc")
    val description: String?
)
