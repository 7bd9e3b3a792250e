/*
 * Callback that asks the view model to fetch new messages.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

internal class FetchNewMessagesAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchNewMessages()
    }
}
