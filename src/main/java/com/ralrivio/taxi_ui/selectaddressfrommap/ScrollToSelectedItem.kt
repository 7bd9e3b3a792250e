/*
 * Jumps the list straight to the given index without animating and suspends until it is done.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedItem(
    state: LazyListState,
    index: Int
) {
    state.scrollToItem(index)
}
