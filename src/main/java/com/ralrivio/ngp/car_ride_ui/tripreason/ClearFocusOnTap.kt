/*
 * Listens for taps in the pointer input scope and clears focus through the given focus manager on
 * every tap.
 */
package com.ralrivio.ngp.car_ride_ui.tripreason

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.clearFocusOnTap(
    focusManager: FocusManager
) {
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()
        }
    )
}
