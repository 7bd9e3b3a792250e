/*
 * Holds a page of rewards transactions from JSON; total is its only non-nullable field.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabRewardsTransactionsResponse(
    val data: List<TransactionDataResponse>?,
    val limit: String?,
    val message: String?,
    val responseCode: Int?,
    val skip: Int?,
    val total: Int
)
