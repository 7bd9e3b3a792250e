/*
 * Tipping settings: currency, amount bounds, preset tips, a minimum rating and a tipping window in
 * minutes.
 */
package com.ralrivio.ngp.common_data.domain

data class TipsConfigList(
    val currency: String,
    val minAmount: Double,
    val maxAmount: Double,
    val presetTips: List<PresetTip>,
    val minimumRatingForTipping: Int,
    val tippingWindowLowerBoundInMin: Int,
    val tippingWindowUpperBoundInMin: Int,
) {
    data class PresetTip(
        val amount: String,
        val emoji: String
    )

    /**
     * True if the currency or the preset list is empty, or maxAmount is zero or negative, so the
     * empty instance below counts as empty.
     */
    fun isEmpty(): Boolean {
        return (currency.isEmpty() || presetTips.isEmpty() || (maxAmount <= 0))
    }

    companion object {
        val empty = TipsConfigList("", 0.0, 0.0, listOf(), 0, 0, 0)
    }
}
