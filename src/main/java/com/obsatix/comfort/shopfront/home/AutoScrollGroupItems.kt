package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import unnamed.GroupItems

/** Loops [state]'s scroll index through [items], advancing every three seconds. */
internal suspend fun autoScrollGroupItems(
    state: LazyListState,
    items: GroupItems,
) {
    // The first move waits a full interval, so the starting item stays visible for three seconds.
    delay(3000)
    while (true) {
        // items.list must be non-empty, because the modulo by size throws on zero. It wraps to the
        // start: with size 4, 3 becomes 0.
        val nextIndex = (state.o() + 1) % items.list.size
        state.j(nextIndex)
        delay(3000)
    }
}
