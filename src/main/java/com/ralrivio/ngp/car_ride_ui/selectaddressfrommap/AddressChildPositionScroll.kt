/*
 * Snaps the list so the item at index sits flush at the top.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToChildPosition(index: Int) {
    scrollToItem(index, 0)
}
