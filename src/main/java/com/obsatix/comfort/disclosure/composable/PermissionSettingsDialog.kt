/*
 * Shows a modal dialog asking the user to open the settings for a permission, with a message
 * chosen by PermissionType and two stacked full-width buttons. The caller owns visibility: the
 * dialog only reports outcomes through onDismiss and onGoToSettings, and stays on screen for as
 * long as the caller keeps composing it.
 */
package com.obsatix.comfort.disclosure.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType as lightBlueButton
import com.ralrivio.accompanist.designsystem.component.outlinedButton as outlineXSmallOutline
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.compose.theme.CdgSecondaryRed as cdgSecondaryRed

/**
 * Dialog telling the user that [permissionType] has to be granted in the settings.
 *
 * One button dismisses the dialog and calls [onGoToSettings], the other only dismisses it.
 */
@Composable
fun PermissionSettingsDialog(
    permissionType: PermissionType,
    onGoToSettings: (PermissionType) -> Unit,
    onDismiss: () -> Unit
) {
    // Resolves the message for the current configuration; the when has no else branch, so adding a
    // PermissionType value will not compile until it is mapped to a message resource here.
    val message = stringResource(
        when (permissionType) {
            PermissionType.NOTIFICATION -> R.string.permission_settings_message_notification
            PermissionType.LOCATION -> R.string.permission_settings_message_location
        }
    )

    // Back press and taps outside the dialog call onDismiss, the same path as Cancel. Go to
    // Settings calls onDismiss before onGoToSettings, so the caller clears its dialog state before
    // it navigates.
    Dialog(onDismissRequest = onDismiss) {
        // The background is applied before the padding, so the 24 dp inset sits inside the rounded
        // coloured card; the message and the button group are separated by the theme's medium
        // spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.medium)
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.cdgZigSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Message
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )

            // Button group
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.cdgZigSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Primary: Go to Settings
                lightBlueButton(
                    onClick = {
                        onDismiss()
                        onGoToSettings(permissionType)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = {
                        Text(text = "Go to Settings")
                    }
                )

                // Secondary: Cancel
                outlineXSmallOutline(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.large),
                    stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = cdgSecondaryRed
                    ),
                    text = {
                        Text(text = "Cancel")
                    }
                )
            }
        }
    }
}
