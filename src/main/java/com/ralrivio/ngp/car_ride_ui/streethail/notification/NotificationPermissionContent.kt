/*
 * Shows a centred prompt with an icon, a title, a description and two equal-width buttons, stacked
 * from the top of a full-width column. The composable holds no state and does not ask for any
 * permission itself. Each button only invokes the callback the caller passes in, so the caller
 * decides what "later" and "enable" do.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.notification

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlineButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Both callbacks default to no-ops, so the preview below can render the screen without wiring any
 * behaviour.
 */
@SuppressLint("DesignSystem")
@Composable
fun NotificationPermissionContent(
    modifier: Modifier = Modifier,
    onLaterClick: () -> Unit = {},
    onEnableClick: () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and the 24dp padding are
    // applied inside whatever size or offset the caller sets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.dimen_24dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { // Notification Icon
        // The image has no size modifier, so it is laid out at its intrinsic size.
        // ContentScale.Fit keeps its aspect ratio if it is constrained.
        Image(
            painter = painterResource(R.drawable.cdg_ic_street_hail_notification_off),
            contentDescription = "Notification Icon",
            contentScale = ContentScale.Fit,
        )

        // Title
        Text(
            text = stringResource(R.string.streethail_ride_paired_turn_on_notification_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.headlineSmall,
        )

        // There is no spacer between the icon and the title, so the title sits directly under the
        // image. The large gap separates only the title from the description.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))

        // Description
        Text(
            text =
                stringResource(R.string.streethail_ride_paired_turn_on_notification_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyMedium,
        )

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

        // Buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        ) { // Later Button
            // Each button has weight(1f), so the two buttons split equally the row width left
            // after the large spacedBy gap. ButtonTypes.LIGHT_BLUE is passed without a name, which
            // Kotlin accepts only while the named arguments before it stay in their declared
            // order.
            outlineButton(
                onClick = onLaterClick,
                modifier = Modifier.weight(1f),
                enabled = true,
                ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text =
                            stringResource(R.string.streethail_ride_paired_turn_on_notification_later_button),
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                },
            ) // Enable Button (filled)
            // The filled button is second in the Row, so it appears on the right. It uses the same
            // type and weight as the outlined button, and both are always enabled.
            filledButtonByType(
                onClick = onEnableClick,
                modifier = Modifier.weight(1f),
                enabled = true,
                ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text =
                            stringResource(R.string.streethail_ride_paired_turn_on_notification_enable_button),
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                },
            )
        }
    }
}

@Preview
@Composable
private fun NotificationPermissionContent_Preview() {
    // The preview calls the screen inside CdgZigTheme so the theme-provided spacing and text
    // styles resolve when it renders.
    CdgZigTheme {
        NotificationPermissionContent()
    }
}
