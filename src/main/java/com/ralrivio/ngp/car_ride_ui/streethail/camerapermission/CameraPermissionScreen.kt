/*
 * Shows a full-screen prompt asking for camera access, made of an image, a title, a message and
 * one button. The screen never requests the permission itself: pressing the button only invokes
 * the caller's onPermissionRequested callback. A weighted spacer at the top takes the free height,
 * so the content sits at the bottom of the screen.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.camerapermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun CameraPermissionScreen(onPermissionRequested: () -> Unit) {
    // Arrangement.Top has no visible effect here, because the weight(1f) spacer below takes all
    // leftover height and pushes the rest down.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.medium)
            .statusBarAware(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Top area
        CdgZigSpacer(modifier = Modifier.weight(1f))

        // With a null contentDescription, accessibility services skip this image, so the title and
        // message text carry the meaning.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.image_camera_permission),
            contentDescription = null,
            modifier = Modifier.testIdTag(
                stringResource(R.string.test_id_img_access_camera)
            )
        )

        CdgZigSpacer(height = MaterialTheme.spacing.small)

        // fillMaxWidth makes the text span the padded width, so it starts at the left edge rather
        // than being centred by the column's horizontal alignment.
        Text(
            text = stringResource(R.string.title_access_camera),
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_access_camera_title)),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.displayMedium
        )

        CdgZigSpacer(height = MaterialTheme.spacing.medium)

        Text(
            text = stringResource(R.string.camera_permission_access_camera_msg),
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_access_camera_subtitle)),
            color = CdgZigColor.color14,
            style = CdgZigTextStyle.bodyMedium
        )

        CdgZigSpacer(height = MaterialTheme.spacing.large)

        // Vertical padding of 43.dp is applied before fillMaxWidth. Because the content is pushed
        // to the bottom, the lower half of that padding is the gap between the button and the
        // screen's bottom edge.
        filledButtonByType(
            onClick = { onPermissionRequested() },
            modifier = Modifier
                .padding(vertical = 43.dp)
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_btn_continue_id)),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(R.string.disclosure_btn_allow),
                    style = CdgZigTextStyle.subtitleLarge
                )
            }
        )

    }
}

/**
 * Renders the screen inside CdgZigTheme so the design-system colours and spacing resolve, with an
 * empty callback that makes the button do nothing.
 */
@Composable
fun CameraPermissionScreen_Preview() {
    CdgZigTheme {
        CameraPermissionScreen(
            onPermissionRequested = {}
        )
    }
}
