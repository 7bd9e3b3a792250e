/*
 * Shows a modal confirmation before a favourite is removed. It offers a title, an explanatory
 * message, a Remove button and a Cancel button. Back presses and taps outside cannot close it, so
 * the only way out is through one of the two buttons. Both buttons first call `onCancel` and then
 * their own callback. Callers therefore always see `onCancel` followed by either `onRemove` or
 * `onDismiss`.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.color as ColorResources
import com.ralrivio.taxi_ui.R.string as StringResources

/**
 * All three callbacks default to no-ops. `onCancel` is the shared callback: it is wired as the
 * dialog's dismiss request and is also invoked first by each button.
 */
@SuppressLint("DesignSystem")
@Composable
fun ConfirmRemoveFavouriteDialog(
    onDismiss: () -> Unit = {},
    onRemove: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // With back-press and outside-click dismissal turned off, those gestures do not fire
    // `onDismissRequest`. Turning off `usePlatformDefaultWidth` lets the Surface's own modifiers
    // decide the dialog width instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding is applied before `fillMaxWidth`, so the dialog fills the window width minus a
        // 16dp margin on each side.
        Surface(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = AppColors.background
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(StringResources.confirm_your_dialog_title),
                    style = AppTypography.bodyLargeBold,
                    color = AppColors.textPrimary,
                )
                // The test tag comes from a string resource and is attached before the top
                // padding.
                Text(
                    modifier = Modifier.testIdTag(stringResource(StringResources.confirm_your_dialog_content_id)).padding(top = 10.dp),
                    text = stringResource(StringResources.confirm_your_dialog_content),
                    style = AppTypography.body,
                    color = AppColors.textPrimary,
                )
                
                // `onCancel` runs before `onRemove`, so any work the caller does in `onCancel` has
                // already happened when the removal callback runs.
                Button(
                    onClick = {
                        onCancel()
                        onRemove()
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .testIdTag(stringResource(StringResources.confirm_your_dialog_remove)),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(ColorResources.remove_button_background)
                    ),
                ) {
                    Text(stringResource(StringResources.confirm_your_dialog_remove))
                }
                // This button comes from the Material 2 library, unlike the Material 3 Remove
                // button, so its border and text colour are set explicitly. It calls `onCancel`
                // first and then `onDismiss`.
                OutlinedButton(
                    onClick = {
                        onCancel()
                        onDismiss()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .testIdTag(stringResource(StringResources.text_button_cancel)),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, AppColors.deselected),
                ) {
                    Text(stringResource(StringResources.text_button_cancel), color = AppColors.textPrimary)
                }
            }
        }
    }
}
