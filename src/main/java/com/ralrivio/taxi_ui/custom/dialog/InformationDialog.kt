/*
 * Shows a modal information dialog with a title, a message and one full-width button. The button
 * and any dialog-level dismissal both call `onDismissRequest`. Whether back press or an outside
 * tap can close the dialog depends on a single flag, and the spacing comes from the current theme
 * dimensions.
 */
package com.ralrivio.taxi_ui.custom.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.core.compose.theme.LocalDimens

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.window.DialogProperties

@Composable
fun InformationDialog(
    title: String,
    message: String,
    buttonText: String,
    dismissOnClickOutside: Boolean = false,
    onDismissRequest: () -> Unit
) {
    // Read from the composition local, so the gaps between title, message and button follow the
    // current theme's small and medium spacing.
    val dimens = LocalDimens.current
    // Back press and outside click both follow the same flag
    val property = remember(dismissOnClickOutside) {
        DialogProperties(dismissOnClickOutside, dismissOnClickOutside)
    }
    // With the default false, back press and outside taps do nothing here, and the button below is
    // the only way to close the dialog.
    CdgZigDialog(
        onDismissRequest = onDismissRequest,
        properties = property
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.textPrimary,
                style = AppTypography.title
            )

            Text(
                text = message,
                modifier = Modifier
                    .padding(top = dimens.spacingSmall)
                    .fillMaxWidth(),
                color = AppColors.textSecondary,
                style = AppTypography.body
            )

            // Uses the same callback as the dialog's own dismissal, so the caller handles closing
            // in one place whichever way it was triggered.
            Button(
                onClick = onDismissRequest,
                modifier = Modifier
                    .padding(top = dimens.spacingMedium)
                    .fillMaxWidth(),
                button = ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = buttonText, style = AppTypography.button)
            }
        }
    }
}
