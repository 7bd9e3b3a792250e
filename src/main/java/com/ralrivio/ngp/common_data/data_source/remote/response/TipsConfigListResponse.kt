/*
 * Holds tipping configuration from a remote response: currency, amount limits, minimum rating and
 * a tipping window in minutes, all nullable.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

data class TipsConfigListResponse(
    val currency: String?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val presetTips: List<PresetTipResponse>?,
    val minimumRatingForTipping: Int?,
    val tippingWindowLowerBoundInMin: Int?,
    val tippingWindowUpperBoundInMin: Int?,
) {
    /**
     * Each preset tip pairs a string amount with an emoji.
     */
    data class PresetTipResponse(
        val amount: String?,
        val emoji: String?
    )
}
