package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Passes the received typing flag to the view model's setTypingStatus.
 */
private class TypingStatusAction(private val viewModel: ChatViewModel) : (Boolean) -> Unit {
    override fun invoke(typing: Boolean) = viewModel.setTypingStatus(typing)
}
