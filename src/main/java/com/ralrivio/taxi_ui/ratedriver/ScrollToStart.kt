package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list back to its first item. */
internal suspend fun scrollToStart(state: LazyListState) {
    // Jumps instantly without animation and suspends, so it must run inside a coroutine.
    state.scrollToItem(0)
}
