package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.lazy.LazyListState

// Moves the list back to its first item
internal class ScrollToTopEffect(
    private val state: LazyListState
) {
    /**
     * This suspends until the jump to index 0 completes, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        state.scrollToItem(0)
    }
}
