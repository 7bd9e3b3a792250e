package com.obsatix.comfort.rateus

import com.ralrivio.analytics.taxi.RateUsType

/** Posted on the event bus for the rate-us analytics (EventTracker reads the stars as starsRating). */
data class RateUsEvent(val type: RateUsType, val rating: Float = 0f) {
    val starsRating: Int get() = rating.toInt()
}
