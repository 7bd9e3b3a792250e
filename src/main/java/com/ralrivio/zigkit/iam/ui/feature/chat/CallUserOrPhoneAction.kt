/*
 * Calls callUser when callState.isCallAvailable is true, otherwise handlePhoneCall.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

private class CallUserOrPhoneAction(
    private val viewModel: ChatViewModel,
    private val state: State<ChatUiState>,
) : () -> Unit {
    override fun invoke() {
        val currentState by state
        if (currentState.callState.isCallAvailable) {
            viewModel.callUser()
        } else {
            viewModel.handlePhoneCall()
        }
        // Runs after either branch, so the dialog closes whichever call path was taken.
        viewModel.dismissCallDialog()
    }
}
