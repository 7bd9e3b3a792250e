package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Wire key expiringOn maps to expireDate and transactions to list; list may be null.
 */
data class CabRewardsTransactionListResponse(
    @gla("responseCode")
    val responseCode: Int,
    @gla("message")
    val message: String,
    @gla("cabPoints")
    val cabPoints: Int?,
    @gla("expiryCabPoints")
    val expiryCabPoints: Int?,
    @gla("expiringOn")
    val expireDate: String?,
    @gla("transactions")
    val list: List<CabRewardsTransactionResponse>?,
    @gla("transactionDesc")
    val description: String?,
    @gla("total")
    val total: Int
)
