/*
 * Immutable holder of five required strings identifying an express checkout transaction.
 */
package com.ralrivio.taxi_data.local.entities

data class ExpressCheckoutEntity(
    val providerRef: String,
    val providerTransactionId: String,
    val cardTokenId: String,
    val transactionId: String,
    val maskedAccountNumber: String,
)
