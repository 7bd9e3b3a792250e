package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Passes the text of a clicked quick response to the view model.
 */
private class QuickResponseAction(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onQuickResponseItemClick(text)
}
