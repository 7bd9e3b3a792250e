package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * UI-facing events for the chat screen.
 */
internal sealed interface ChatUiEvent {
    /**
     * Emitted when the booking has ended.
     */
    object Finished : ChatUiEvent
}
