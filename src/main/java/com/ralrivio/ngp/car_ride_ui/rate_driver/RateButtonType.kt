package com.ralrivio.ngp.car_ride_ui.rate_driver

/**
 *   3 - Rate with tipping Tip and Leave a feedback
 *   */
enum class RateButtonType {
    /**
     * Ordinals follow declaration order, so reordering entries changes their numbering.
     */
    Skip, Feedback, Tip, TipAndFeedback
}
