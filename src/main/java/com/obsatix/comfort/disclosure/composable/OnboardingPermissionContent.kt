/*
 * Draws the onboarding permissions screen: a heading, a subtitle, one row each for notifications
 * and location, and then a continue button. The caller supplies every value through parameters and
 * receives every action through callbacks, so it owns the two answers and the choice of dialog.
 * The button stays disabled until both answers are non-null. A non-null permissionType adds a
 * settings dialog on top of the screen.
 */
package com.obsatix.comfort.disclosure.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing

/**
 * The row click callbacks default to null and go to PermissionItem unchanged. onSettingsChange and
 * onDialogDismiss are passed straight through to the dialog.
 */
@Composable
fun OnboardingPermissionContent(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
    notificationState: Boolean? = null,
    locationState: Boolean? = null,
    onNotificationClick: (() -> Unit)? = null,
    onLocationClick: (() -> Unit)? = null,
    permissionType: PermissionType? = null,
    onSettingsChange: (PermissionType) -> Unit = {},
    onDialogDismiss: () -> Unit = {},
) {
    // The outer column pushes everything 60dp down from the top. The button sits outside the inner
    // column, so it gets its own horizontal padding and a 24dp top gap.
    Column(
        modifier = modifier.padding(top = 60.dp),
    ) {
        // The two padding calls stack: first the horizontal content padding, then an extra
        // itemSpacing at the top, inside the outer 60dp offset.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getSpacing().contentPadding)
                    .padding(top = MaterialTheme.getSpacing().itemSpacing),
        ) {
            Text(
                text = stringResource(R.string.permissions),
                modifier = Modifier.fillMaxWidth().padding(bottom = MaterialTheme.getSpacing().textSpacing),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
            )

            Text(
                text = stringResource(R.string.permissions_subtitle),
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelMedium,
            )

            // checked gets the three-state value as it is. Null is the unanswered case, and it
            // keeps the continue button disabled.
            PermissionItem(
                icon = painterResource(R.drawable.ic_notification),
                title = stringResource(R.string.permission_notification_title),
                description = stringResource(R.string.permission_notification_description),
                checked = notificationState,
                onClick = onNotificationClick,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().itemSpacing))

            PermissionItem(
                icon = painterResource(R.drawable.ic_location),
                title = stringResource(R.string.permission_location_title),
                description = stringResource(R.string.permission_location_description),
                checked = locationState,
                onClick = onLocationClick,
            )
        }

        // enabled only needs both answers to be set, whatever their values. For example,
        // notification true with location null stays disabled, while false for both enables the
        // button.
        filledButtonByType(
            onClick = onContinue,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getSpacing().contentPadding)
                    .padding(top = 24.dp),
            enabled = notificationState != null && locationState != null,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(R.string.disclosure_btn_allow),
                    style = CdgZigTextStyle.subtitleLarge,
                )
            },
        )
    }

    // The dialog is composed after the column. A null permissionType composes nothing, so the
    // caller closes the dialog by clearing this value.
    permissionType?.let {
        PermissionSettingsDialog(
            permissionType = it,
            onGoToSettings = onSettingsChange,
            onDismiss = onDialogDismiss,
        )
    }
}
