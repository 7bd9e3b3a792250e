package com.ralrivio.evcharging.ui.components

/**
 * State of the slide-to-charge thumb: the anchor offset it rests at (0 at the start, the track
 * width at the end). Serializable: the swipe state is saved (rememberSwipeableState) in the screen's saved state.
 */
data class SwipeData(val offset: Float) : java.io.Serializable {
    /** The slide is complete once the thumb rests at the end of a track [total] wide. */
    fun shouldMarkAsComplete(total: Float): Boolean = total > 0f && offset >= total
}
