/*
 * Groups five required string identifiers from an express checkout transaction, with value
 * equality.
 */
package com.obsatix.comfort.data.local.entities

data class ExpressCheckoutEntity(
    val providerRef: String,
    val providerTransactionId: String,
    val cardTokenId: String,
    val transactionId: String,
    val maskedAccountNumber: String
)
