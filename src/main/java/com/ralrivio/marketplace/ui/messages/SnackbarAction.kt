/*
 * Closed set of actions a dismissed snackbar can trigger; only undo exists.
 */
package com.ralrivio.marketplace.ui.messages

sealed class SnackbarAction {
    object Undo : SnackbarAction()
}
