package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Callback that triggers the view model's sendMessage each time it is invoked.
 */
private class SendMessageAction(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.sendMessage()
}
