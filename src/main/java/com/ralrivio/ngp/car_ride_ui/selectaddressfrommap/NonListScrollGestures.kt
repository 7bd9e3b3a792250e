/*
 * Lets every drag on this pointer surface resize the list, handing each gesture to
 * trackListHeightRatio.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.nonListScrollGestures(
    listHeightRatio: MutableFloatState
) {
    // awaitEachGesture restarts tracking after every release, so each new press is handled.
    awaitEachGesture {
        trackListHeightRatio(listHeightRatio)
    }
}
