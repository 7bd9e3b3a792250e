package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralrivio.zigkit.iam.ui.state.MessageComposerState

/**
 * Reports whether the person is typing: true once the composer holds text, false when it is
 * emptied again. Each change is reported once.
 */
@Composable
internal fun TypingHandler(
    chatUiState: MessageComposerState,
    typingEvent: (Boolean) -> Unit,
) {
    val isTyping = chatUiState.inputValue.isNotEmpty()
    LaunchedEffect(isTyping) {
        typingEvent(isTyping)
    }
}
