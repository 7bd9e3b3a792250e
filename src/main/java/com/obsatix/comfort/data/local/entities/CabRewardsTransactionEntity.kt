/*
 * Holds a rewards points summary with its expiry details and its list of transactions.
 */
package com.obsatix.comfort.data.local.entities

data class CabRewardsTransactionEntity(
    val id: Int,
    val cabPoints: String?,
    val expiringCabPoints: String?,
    val expiringOn: String?,
    val transactions: List<Transaction>,
    val transactionDescription: String?,
)
