/*
 * Shows a loading indicator that the user cannot close: the dismiss callback is empty, and back
 * press and outside taps are both turned off, so it stays on screen until callers stop composing
 * LoadingDialog.
 */
package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors

/** A 100dp rounded box with the progress indicator in its centre, in a dialog that neither back nor an outside tap dismisses. */
@Composable
fun LoadingDialog() {
    // onDismissRequest does nothing, so even a dismiss request that reaches it leaves the dialog
    // open.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(AppColors.backgroundColor, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Colours the indicator with the same design-system token set, imported as AppColors,
            // that supplies the box background.
            CircularProgressIndicator(color = AppColors.cdgProgress)
        }
    }
}
