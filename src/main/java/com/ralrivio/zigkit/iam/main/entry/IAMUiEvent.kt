/*
 * Maps domain client events to activity UI events, so an ended booking becomes Finished.
 */
package com.ralrivio.zigkit.iam.main.entry

import com.ralrivio.zigkit.iam.domain.event.ClientEvent

sealed interface IAMUiEvent {
    data object Finished : IAMUiEvent
}

fun ClientEvent.asUiEvent(): IAMUiEvent = when (this) {
    ClientEvent.BookingEnded -> IAMUiEvent.Finished
}
