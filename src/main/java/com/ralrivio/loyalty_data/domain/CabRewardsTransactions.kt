/*
 * Holds a page of transactions with its skip, limit, total, response code and message.
 */
package com.ralrivio.loyalty_data.domain

data class CabRewardsTransactions(
    val data: List<TransactionData>?,
    val limit: String?,
    val message: String?,
    val responseCode: Int?,
    val skip: Int?,
    val total: Int?
)
