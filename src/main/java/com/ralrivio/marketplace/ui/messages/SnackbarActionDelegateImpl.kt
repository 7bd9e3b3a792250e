/*
 * Keeps the latest snackbar action in a state flow, and replaces it each time a dismissed message
 * is processed.
 */
package com.ralrivio.marketplace.ui.messages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.ralrivio.marketplace.R.string as StringResources

class SnackbarActionDelegateImpl : SnackbarActionDelegate {

    private val _actionStatFlow = MutableStateFlow<SnackbarAction?>(null)
    /**
     * Exposed read-only, so only processDismissedMessage changes the value.
     */
    override val actionStateFlow = _actionStatFlow.asStateFlow()

    override fun processDismissedMessage(message: SnackbarMessage) {
        // Only a message dismissed through the undo action emits an action
        _actionStatFlow.value =
            if (message.actionId == StringResources.undo) {
                // Undo is a single object, so a second undo in a row equals the current value and
                // the StateFlow emits nothing new.
                SnackbarAction.Undo
            } else {
                null
            }
    }
}
