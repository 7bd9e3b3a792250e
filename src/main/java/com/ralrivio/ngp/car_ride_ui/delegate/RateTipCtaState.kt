package com.ralrivio.ngp.car_ride_ui.delegate

/**
 * Determine the action available for Rate Driver/Tip Driver
 */
enum class RateTipCtaState {
    // Can Rate or Tip
    RateOrTip,
    // Rate Only
    RateOnly,
    // Tip Only
    TipOnly;

    companion object {
        /**
         * Returns null when neither is allowed, so callers must handle having no action. Both true
         * gives RateOrTip.
         */
        fun of(canRate: Boolean, canTip: Boolean): RateTipCtaState? {
            return when {
                canRate && canTip -> RateOrTip
                canRate -> RateOnly
                canTip -> TipOnly
                else -> null
            }
        }
    }
}
