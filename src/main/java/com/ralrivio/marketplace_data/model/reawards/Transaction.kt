/*
 * Coin transaction record; adjustedCoin may be any Number, and adjustmentType supplies its sign in
 * coinText.
 */
package com.ralrivio.marketplace_data.model.reawards

data class Transaction(
    val receiptNo: String,
    val type: TransactionType,
    val adjustedCoin: Number,
    val adjustmentType: AdjustmentType,
    val image: String,
    val location: String,
)
