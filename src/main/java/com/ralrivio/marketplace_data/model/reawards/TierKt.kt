/*
 * Extensions that read ruleAmount as coins needed and amountRequired as current coins, and derive
 * a progress ratio from the two.
 */
@file:JvmName("TierKt")

package com.ralrivio.marketplace_data.model.reawards

val Tier.coinNeeded: Int
    get() = ruleAmount

val Tier.coinNeededText: String
    get() = "${coinNeeded}"

val Tier.currentCoin: Int
    get() = amountRequired

val Tier.progress: Double
    get() {
        val total = ruleAmount
        // Fraction of ruleAmount not covered by amountRequired, e.g. 100 and 25 give 0.75; with
        // ruleAmount 0 the result is NaN or infinity.
        return (total - currentCoin).toDouble() / total.toDouble()
    }
