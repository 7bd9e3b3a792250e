package com.obsatix.comfort.feedback

import androidx.compose.foundation.ScrollState

/**
 * It will scroll till end of the page
 *
 * @param state Passed current state of scroll
 */
suspend fun scrollToEnd(state: ScrollState) {
    // Wait 200 ms so maxValue can include content laid out after the call.
    kotlinx.coroutines.delay(200)
    val maxScroll = state.maxValue
    state.animateScrollTo(maxScroll)
}
