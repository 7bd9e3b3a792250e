/*
 * Callback that triggers loadMoreOldMessages on the view model each time it runs.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

internal class LoadMoreOldMessagesAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreOldMessages()
    }
}
