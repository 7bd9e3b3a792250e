/*
 * Shows a blocking dialog whose content is the shared loading lambda.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun LoadingDialog() {
    // The empty onDismissRequest and both false flags keep it open until the caller stops
    // composing LoadingDialog.
    ComposableSingletons.LoadingDialogKt.loadingLambda.let { composableLambda -> Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false), composableLambda) }
}
