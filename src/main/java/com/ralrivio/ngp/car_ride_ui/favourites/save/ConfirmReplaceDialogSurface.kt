/*
 * Wraps the replace-confirmation content in a Material 3 Surface with 16dp rounded corners and the
 * color17 background, the same card styling as the remove dialog.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun ConfirmReplaceDialogSurface(
    modifier: Modifier,
    onReplaceClicked: () -> Unit,
    onDismiss: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = CdgZigColor.color17,
        modifier = modifier
    ) {
        // All three callbacks pass through untouched; pairing each button with onDismiss happens
        // inside ConfirmReplaceDialogContent, not here.
        ConfirmReplaceDialogContent(
            onReplaceClicked = onReplaceClicked,
            onDismiss = onDismiss,
            onCancelClicked = onCancelClicked
        )
    }
}
