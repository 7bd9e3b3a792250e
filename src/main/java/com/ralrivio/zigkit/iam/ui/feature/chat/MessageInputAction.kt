package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Forwards each received text to the view model's onMessageInput.
 */
private class MessageInputAction(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onMessageInput(text)
}
