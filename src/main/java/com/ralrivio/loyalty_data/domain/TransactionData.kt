/*
 * Holds one loyalty transaction. Every field may be null.
 */
package com.ralrivio.loyalty_data.domain

data class TransactionData(
    val dateTime: String?,
    val desc: String?,
    val points: Int?,
    val pointsAmt: Double?,
    val store: String?,
    val subType: String?,
    val type: String?
)
