/*
 * Chooses between loading older messages and handling a phone call.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

private class CallOrLoadOlderAction(
    private val viewModel: ChatViewModel,
    private val state: State<ChatUiState>,
) : () -> Unit {
    override fun invoke() {
        // Read at invoke time, so the branch follows the state current at the click, not at
        // construction.
        val currentState by state
        if (currentState.hasMoreOlderMessages) {
            viewModel.beginLoadingOlder()
        } else {
            viewModel.handlePhoneCall()
        }
    }
}
