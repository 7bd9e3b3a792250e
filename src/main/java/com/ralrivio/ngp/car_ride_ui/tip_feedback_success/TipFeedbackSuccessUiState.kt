/*
 * Holds the star rating and the already formatted tip text that the success screen shows.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

internal data class TipFeedbackSuccessUiState(
    val rating: Int,
    val tippedAmountDisplay: String,
)
