package com.obsatix.comfort.rateus

/**
 * What the rate-us screen offers for the chosen star rating: nothing yet (Idle), a feedback button
 * for a low rating, or the store's review for a good one.
 */
sealed class RateUsViewState {
    abstract val rating: Float

    data class Idle(override val rating: Float = 0f) : RateUsViewState()
    data class Feedback(override val rating: Float) : RateUsViewState()
    data class PlayStore(override val rating: Float) : RateUsViewState()
}
