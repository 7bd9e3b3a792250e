/*
 * Immutable snapshot of what the chat screen draws: nested states for the message list, quick
 * responses, composer and top bar, plus flags for dialogs, driver status, visibility and loading.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import com.ralrivio.zigkit.iam.ui.state.ChatTopBarState
import com.ralrivio.zigkit.iam.ui.state.MessageComposerState
import com.ralrivio.zigkit.iam.ui.state.MessageListState
import com.ralrivio.zigkit.iam.ui.state.QuickResponseListState

/**
 * Every field has a default, so ChatUiState() gives an empty, hidden, non-loading screen, and
 * changes are made with copy().
 */
data class ChatUiState(
    val messageListState: MessageListState = MessageListState(),
    val quickResponseListState: QuickResponseListState = QuickResponseListState(),
    val messageComposerState: MessageComposerState = MessageComposerState(),
    val chatTopBarState: ChatTopBarState = ChatTopBarState(),
    val isCameraRationaleDialogVisible: Boolean = false,
    val isDriver: Boolean = false,
    val isDriverOffline: Boolean = false,
    val showCallDialog: Boolean = false,
    val showInvalidChatDialog: Boolean = false,
    val isVisible: Boolean = false,
    val isLoadingOlder: Boolean = false,
    val isLoading: Boolean = false,
)
