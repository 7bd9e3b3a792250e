/*
 * Composable screen that explains why the camera is needed and asks for the CAMERA permission
 * through Accompanist. The button only launches the system dialog. The result arrives through the
 * remembered permission state, whose change recomposes the screen and reaches the hasPermission
 * branch, which calls onPermissionRequested. Layout is a single column: a weighted spacer, an
 * illustration, a title, a description and the button, each tagged for UI tests with a string
 * resource.
 */
package com.ralrivio.taxi_ui.streethail.camerapermission

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonCom
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.setTestTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.ButtonSize
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.taxi_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermissionScreen(onPermissionRequested: () -> Unit) {
    // The state is remembered across recompositions and updates hasPermission after the dialog
    // closes, which triggers the recomposition that reaches the check below.
    val requestPermissionState =
        rememberPermissionState(
            permission = Manifest.permission.CAMERA
        )
    // Continue as soon as the camera permission is granted
    if (requestPermissionState.hasPermission) {
        // Keyed on the state object, the effect fires once each time this branch enters
        // composition, not on every recomposition. If the permission is already granted on first
        // display, the callback runs at once without any button tap.
        LaunchedEffect(requestPermissionState) {
            onPermissionRequested()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.spacing.medium()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As the only weighted child, this spacer takes all leftover height, so with
        // Arrangement.Top everything below it is pushed to the bottom of the screen.
        CdgZigSpacer(modifier = Modifier.weight(1f))
        // A null contentDescription makes accessibility services treat the illustration as
        // decorative and skip it.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.camera_permission_illustration),
            contentDescription = null,
            modifier = Modifier.setTestTag(
                stringResource(R.string.camera_permission_image_tag)
            )
        )
        CdgZigSpacer(height = AppTheme.spacing.small())
        Text(
            stringResource(R.string.camera_permission_title),
            modifier = Modifier
                .fillMaxWidth()
                .setTestTag(
                    stringResource(R.string.camera_permission_title_tag)
                ),
            color = ColorPalette.textPrimary(),
            style = TypographyTokens.title()
        )
        CdgZigSpacer(height = AppTheme.spacing.medium())
        Text(
            stringResource(R.string.camera_permission_description),
            modifier = Modifier
                .fillMaxWidth()
                .setTestTag(
                    stringResource(R.string.camera_permission_description_tag)
                ),
            color = ColorPalette.textSecondary(),
            style = TypographyTokens.body()
        )
        CdgZigSpacer(height = AppTheme.spacing.large())
        // The click does not handle the result. A grant reaches the hasPermission branch above,
        // while a denial leaves the screen unchanged.
        ButtonCom(
            onClickListener = {
                requestPermissionState.launchPermissionRequest()
            },
            modifier = Modifier
                .padding(vertical = 43.dp)
                .fillMaxWidth()
                .setTestTag(
                    stringResource(R.string.camera_permission_button_tag)
                ),
            type = ButtonTypes.LIGHT_BLUE,
            size = ButtonSize.standard(),
        )
    }
}
