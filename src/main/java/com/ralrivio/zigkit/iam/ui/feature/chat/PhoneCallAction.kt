package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Handles the phone call, then dismisses the call dialog, in that order.
 */
private class PhoneCallAction(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handlePhoneCall()
        viewModel.dismissCallDialog()
    }
}
