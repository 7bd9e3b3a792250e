package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Errors the chat screen shows to the person, with the message to show.
 */
sealed interface ChatErrorEvent {
    data class ImageCompressionError(val value: String) : ChatErrorEvent
}
