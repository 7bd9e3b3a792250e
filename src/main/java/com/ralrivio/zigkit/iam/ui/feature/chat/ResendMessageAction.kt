package com.ralrivio.zigkit.iam.ui.feature.chat

import com.ralrivio.zigkit.iam.ui.model.DisplayMessage

/**
 * Forwards the given DisplayMessage to the view model's resendMessage when invoked.
 */
private class ResendMessageAction(private val viewModel: ChatViewModel) : (DisplayMessage) -> Unit {
    override fun invoke(message: DisplayMessage) = viewModel.resendMessage(message)
}
