/*
 * Shows a full-height offline screen: an alert icon, a title, a message and a retry button,
 * stacked and centred in a coloured column. Pressing the button only calls the caller's
 * onTryAgainClick. The screen holds no state, so any retry or reconnection logic belongs to the
 * caller. A private preview renders it inside the design theme with a callback that does nothing.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun OfflineContent(
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained first, so fillMaxHeight, the background and the horizontal
    // padding are applied after it. Because the padding follows the background, the colour reaches
    // the edges while the content is inset.
    Column(
        modifier
            .fillMaxHeight()
            .background(color = CdgZigColor.color17)
            .padding(horizontal = dimensionResource(R.dimen.dimen_16dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription makes accessibility services treat the icon as decorative;
        // the title and message below carry the meaning.
        Image(
            painter = painterResource(R.drawable.ic_alert_circle_filled),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.dimen_74dp))
        )
        // Top padding sets the gaps instead of Spacers: sectionSpacing goes above the title and
        // the button, and textSpacing goes between the title and the message.
        Text(
            text = stringResource(R.string.offline_title),
            modifier = Modifier.padding(top = CdgZigThemeTokens.spacing.sectionSpacing),
            color = CdgZigColor.color10,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.titleLarge
        )
        Text(
            text = stringResource(R.string.offline_message),
            modifier = Modifier.padding(top = CdgZigThemeTokens.spacing.textSpacing),
            color = CdgZigColor.color15,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyMedium
        )
        // The button height is fixed by the compact height token, and its look is chosen through
        // ButtonTypes.LIGHT_BLUE.
        filledButtonByType(
            onClick = onTryAgainClick,
            modifier = Modifier
                .padding(top = CdgZigThemeTokens.spacing.sectionSpacing)
                .height(height = CdgZigButtonDefaults.compactHeight),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = { Text(text = stringResource(R.string.offline_action_cta)) },
        )
    }
}

@Composable
@Preview
private fun OfflineContent_Preview() {
    // The content is wrapped in CdgZigTheme so that the preview is drawn under the app's design
    // theme.
    CdgZigTheme {
        OfflineContent(
            onTryAgainClick = {}
        )
    }
}
