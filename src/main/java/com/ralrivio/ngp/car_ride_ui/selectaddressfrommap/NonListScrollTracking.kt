/*
 * During one press, snaps the list height ratio to 0.5f or 0.15f from vertical movement, reading
 * events in the Initial pass before child handlers.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.trackListHeightRatio(
    listHeightRatio: MutableFloatState
) {
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (event.changes.any { it.pressed }) {
        // Only the first change's y delta counts; no change yields 0f.
        val dragAmount = event.changes.firstOrNull()
            ?.let { it.position.y - it.previousPosition.y }
            ?: 0f

        // Dragging up expands the list, dragging down collapses it
        when {
            // Deltas within ±2 leave the ratio as is, e.g. 1.5f.
            dragAmount < -2f -> {
                listHeightRatio.floatValue = 0.5f
            }
            dragAmount > 2f -> {
                listHeightRatio.floatValue = 0.15f
            }
        }

        event = awaitPointerEvent(PointerEventPass.Initial)
    }
}
