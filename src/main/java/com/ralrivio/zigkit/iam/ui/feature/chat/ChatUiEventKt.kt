package com.ralrivio.zigkit.iam.ui.feature.chat

import com.ralrivio.zigkit.iam.domain.event.ClientEvent

/**
 * Mapper function from a raw [ClientEvent] to a UI-specific [ChatUiEvent].
 */
internal fun ClientEvent.toChatUiEvent(): ChatUiEvent {
    // This when has no else, so a new ClientEvent subtype will not compile until mapped here.
    return when (this) {
        ClientEvent.BookingEnded -> ChatUiEvent.Finished
    }
}
