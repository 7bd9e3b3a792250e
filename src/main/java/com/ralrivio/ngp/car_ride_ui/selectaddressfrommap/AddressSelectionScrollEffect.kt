/*
 * Scrolls the list to a given child after a 250 ms pause, but only while the sheet sits at its
 * collapsed ratio.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun addressSelectionScrollEffect(
    listState: LazyListState,
    childPosition: Int,
    listHeightRatio: MutableFloatState,
) {
    // Only scroll while the sheet sits at its collapsed ratio
    if (listHeightRatio.floatValue != 0.15f) {
        return
    }
    delay(250.milliseconds)
    // max turns a negative position such as -1 into index 0.
    listState.scrollToItem(max(0, childPosition))
}
