package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Reports whether the chat screen is showing to updateIsOnChatScreen.
 */
private class OnChatScreenAction(private val viewModel: ChatViewModel) : (Boolean) -> Unit {
    override fun invoke(isOnChatScreen: Boolean) = viewModel.updateIsOnChatScreen(isOnChatScreen)
}
