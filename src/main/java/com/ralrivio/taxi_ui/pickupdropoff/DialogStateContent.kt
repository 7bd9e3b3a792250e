/*
 * Composes a ConfirmDialog only while the view model's dialogState holds a DialogState.Confirm,
 * and recomposes as that state changes. Confirm sends the state's payload to confirmDialog.
 * Dismiss and cancel both reset the dialog state, which removes the dialog on the next
 * composition.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import unnamed.ConfirmDialog

/**
 * Dialog state content
 */
internal class DialogStateContent(
    private val fragment: PickupDropOffFragment
) {

    @Composable
    fun Content() {
        val dialogState = fragment.viewModel.dialogState.collectAsState().value
        if (dialogState is DialogState.Confirm) {
            ConfirmDialog(
                onConfirm = {
                    onDialogConfirm(dialogState, fragment)
                },
                onDismiss = {
                    onDialogDismiss(fragment)
                },
                onCancel = {
                    onDialogCancel(fragment)
                }
            )
        }
    }

    private fun onDialogConfirm(dialogState: DialogState, fragment: PickupDropOffFragment) {
        // Checks the type again because the parameter is the broader DialogState.
        if (dialogState is DialogState.Confirm) {
            fragment.viewModel.confirmDialog(dialogState.payload)
        }
    }

    private fun onDialogDismiss(fragment: PickupDropOffFragment) {
        fragment.viewModel.resetDialogState()
    }

    private fun onDialogCancel(fragment: PickupDropOffFragment) {
        fragment.viewModel.resetDialogState()
    }
}
