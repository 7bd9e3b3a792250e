/*
 * Gson model for the rewards transaction history, covering current and expiring points, the expiry
 * date, a description and the transactions.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key transactions maps to list and may be null, while total is declared non-null.
 */
data class CabRewardsTransactionListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("cabPoints")
    val cabPoints: Int?,
    @SerializedName("expiryCabPoints")
    val expiryCabPoints: Int?,
    @SerializedName("expiringOn")
    val expireDate: String?,
    @SerializedName("transactions")
    val list: List<CabRewardsTransactionResponse>?,
    @SerializedName("transactionDesc")
    val description: String?,
    @SerializedName("total")
    val total: Int
)
