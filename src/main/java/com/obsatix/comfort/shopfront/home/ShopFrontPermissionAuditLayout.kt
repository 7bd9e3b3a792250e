/*
 * Shows a stack of warning prompts at the bottom of its area: one for precise location and one for
 * notifications. Each prompt appears only when its flag in ShopFrontPermissionCheckState is set
 * and access is still missing. Permission status comes from Accompanist, and whether location
 * services are on comes from a flow collected while the lifecycle is active. Closing a prompt
 * clears its flag in the shared state and reports the permission name. Tapping a prompt reports
 * the name and opens a system settings screen instead of a permission dialog.
 */
package com.obsatix.comfort.shopfront.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.warningAccent
import com.ralrivio.accompanist.designsystem.theme.warningText
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacings as spacing
import com.ralrivio.core.util.isLocationServicesEnabled
import com.ralrivio.core.util.locationServicesEnabledFlow
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShopFrontPermissionAuditLayout(
    modifier: Modifier = Modifier,
    permissionCheckState: ShopFrontPermissionCheckState,
    onPermissionDismiss: ((String) -> Unit)? = null,
    onPermissionRequest: ((String) -> Unit)? = null
) {
    // Only the status of these states is read here; launchPermissionRequest is not called, so they
    // serve as live checks of whether each permission is granted.
    val locationPermissionState =
        rememberPermissionState(
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
        )
    val notificationPermissionState =
        rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS,
        )
    val context = LocalContext.current

    // remember keeps one flow across recompositions so collection is not restarted each time, and
    // the synchronous initial read lets the first frame already reflect the current switch.
    val locationServicesEnabled by
        remember {
            context.locationServicesEnabledFlow()
        }.collectAsStateWithLifecycle(
            initialValue = context.isLocationServicesEnabled(),
        )

    // Example: with the permission granted but location services switched off and the flag true,
    // this is true and the prompt shows; with the flag false, nothing shows whatever the
    // permission.
    val needsLocationPopup =
        with(locationPermissionState) {
            !status.isGranted || !locationServicesEnabled
        } &&
            permissionCheckState.data.shouldShowLocationPrompt

    // Unlike location, this depends only on the permission, with no system-wide switch. The
    // permission exists only from Android 13, so older versions never show this prompt.
    val needsNotificationPopup =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        with(notificationPermissionState) {
            !status.isGranted
        } &&
            permissionCheckState.data.shouldShowNotificationPrompt

    // When both flags are false nothing is emitted; when a flag is set but its need is false, an
    // empty Column still receives the modifier.
    if (permissionCheckState.data.shouldShowLocationPrompt || permissionCheckState.data.shouldShowNotificationPrompt) {
        // Bottom arrangement pushes the prompts to the lower edge, with the location prompt
        // stacked above the notification prompt.
        Column(modifier = modifier, verticalArrangement = Arrangement.Bottom) {
            if (needsLocationPopup) {
                // Dismissal writes the state's flag before the callback runs, so the next
                // recomposition drops this prompt even when onPermissionDismiss is null.
                ShopFrontAlertPrompt(
                    title = stringResource(id = R.string.permission_bubble_location_title),
                    description =
                        stringResource(
                            id = R.string.permission_bubble_location_description,
                        ),
                    onClose =
                        {
                            permissionCheckState.dismissLocationPrompt()
                            onPermissionDismiss?.invoke(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                    onClick = {
                        onPermissionRequest?.invoke(Manifest.permission.ACCESS_FINE_LOCATION)
                        if (!locationPermissionState.status.isGranted) {
                            // A missing permission is granted from the app's details screen; once
                            // it is granted, the only remaining cause is that location services
                            // are off, so the location source screen opens instead.
                            context.openAppDetailsSettings()
                        } else {
                            context.openLocationSettings()
                        }
                    },
                )
            }
            if (needsNotificationPopup) {
                // Unlike the location prompt, a tap here has a single destination, the app's
                // notification settings page.
                ShopFrontAlertPrompt(
                    title = stringResource(id = R.string.permission_bubble_notification_title),
                    description = stringResource(id = R.string.permission_bubble_notification_description),
                    onClose =
                        {
                            permissionCheckState.dismissNotificationPrompt()
                            onPermissionDismiss?.invoke(Manifest.permission.POST_NOTIFICATIONS)
                        },
                    onClick = {
                        onPermissionRequest?.invoke(Manifest.permission.POST_NOTIFICATIONS)
                        context.openNotificationSettings()
                    },
                )
            }
        }
    }
}

/**
 * A full-width rounded warning card whose whole surface triggers onClick, with a close button at
 * the end that triggers onClose instead.
 */
@Composable
private fun ShopFrontAlertPrompt(
    title: String,
    description: String,
    onClose: () -> Unit,
    onClick: () -> Unit,
) {
    // Padding comes first, so the outer margin stays outside the clip, background, border and
    // click area. Clip precedes background so the fill follows the rounded corners, and the border
    // reuses the same shape so the edges line up.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = MaterialTheme.spacing.padding,
                    end = MaterialTheme.spacing.padding,
                    bottom = MaterialTheme.spacing.padding,
                ).clip(shape = RoundedCornerShape(MaterialTheme.spacing.cornerRadius))
                .background(color = CdgZigColor.warningBackground)
                .border(
                    width = 1.dp,
                    color = CdgZigColor.warningAccent,
                    shape = RoundedCornerShape(MaterialTheme.spacing.cornerRadius),
                ).clickable(onClick = onClick, role = Role.Button),
    ) {
        Row(modifier = Modifier.padding(MaterialTheme.spacing.padding)) {
            // The icon is sized with the padding spacing value, the same size as the close button,
            // so both ends of the row match.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_warning_v2),
                contentDescription = "Warning",
                modifier = Modifier.size(MaterialTheme.spacing.padding),
                tint = CdgZigColor.warningAccent,
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.gap))
            // Weight 1f gives the text all width left after the icon, spacers and close button,
            // keeping the close button pinned to the end while long text wraps.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.warningText,
                    textAlign = TextAlign.Start,
                )
                Text(
                    description,
                    style = CdgZigTextStyle.labelSmall,
                    color = CdgZigColor.warningText,
                    textAlign = TextAlign.Start,
                )
            }

            Spacer(modifier = Modifier.width(MaterialTheme.spacing.gap))

            // The button handles its own taps, so pressing close does not also fire the card's
            // onClick.
            IconButton(onClick = onClose, modifier = Modifier.size(MaterialTheme.spacing.padding)) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier.fillMaxSize(),
                    tint = CdgZigColor.warningText,
                )
            }
        }
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity, where it
 * would otherwise throw.
 */
private fun Context.openLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun Context.openAppDetailsSettings() {
    // The package URI points the details screen at this app, where its permissions can be changed.
    val intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null),
        )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun Context.openNotificationSettings() {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    // EXTRA_APP_PACKAGE selects this app's page; the action exists from Android 8, below the
    // Android 13 check that gates the caller.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
