package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The loading box in a dialog that neither back nor an outside tap dismisses. */
@Composable
fun LoadingDialog() {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        content = ComposableSingletons.LoadingDialogKt.lambda1,
    )
}
