/*
 * Describes a slide-in animation as a direction code plus display and sliding durations. The
 * predicates compare that code against the four constants.
 */
package com.ralrivio.core.config.model

data class RideDetailAdsAnimationConfig(
    val direction: Int = DIRECTION_FROM_BOTTOM,
    val displayDuration: Float = 3.0f,
    val slidingDuration: Float = 0.4f
) {
    /**
     * A direction outside 1 to 4 makes all four predicates return false.
     */
    fun fromLeft() = this.direction == DIRECTION_FROM_LEFT
    fun fromRight() = this.direction == DIRECTION_FROM_RIGHT
    fun fromTop() = this.direction == DIRECTION_FROM_TOP
    fun fromBottom() = this.direction == DIRECTION_FROM_BOTTOM

    companion object {
        const val DIRECTION_FROM_LEFT = 1
        const val DIRECTION_FROM_RIGHT = 2
        const val DIRECTION_FROM_TOP = 3
        const val DIRECTION_FROM_BOTTOM = 4
    }
}
