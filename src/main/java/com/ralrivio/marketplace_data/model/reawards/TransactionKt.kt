/*
 * Formats coins as sign followed by amount, e.g. Positive with 5 gives "+5".
 */
@file:JvmName("TransactionKt")

package com.ralrivio.marketplace_data.model.reawards

val Transaction.coinText: String
    get() = "${adjustmentType.symbol()}${adjustedCoin}"
