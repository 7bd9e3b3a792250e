package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Forwards a seen status string unchanged to updateSeenStatus.
 */
private class SeenStatusAction(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(status: String) = viewModel.updateSeenStatus(status)
}
