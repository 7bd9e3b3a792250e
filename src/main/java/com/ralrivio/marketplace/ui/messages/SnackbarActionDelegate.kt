/*
 * Contract that turns dismissed snackbar messages into an observable, read-only action state.
 */
package com.ralrivio.marketplace.ui.messages

import kotlinx.coroutines.flow.StateFlow

interface SnackbarActionDelegate {
    val actionStateFlow: StateFlow<SnackbarAction?>
    fun processDismissedMessage(message: SnackbarMessage)
}
