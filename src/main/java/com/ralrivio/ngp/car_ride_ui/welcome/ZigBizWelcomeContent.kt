/*
 * Builds the ZigBiz welcome panel as one full-width column with rounded top corners: a close icon
 * at the top right, a banner image, a centered title and subtitle, and a continue button. The
 * composable keeps no state. Both the close icon and the button hand control back to the caller
 * through the same onSubmit callback, so the host decides what closing means. The image, title,
 * subtitle and button each carry a test id tag read from string resources.
 */
package com.ralrivio.ngp.car_ride_ui.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun ZigBizWelcomeContent(onSubmit: () -> Unit) {
    // Only the top corners are rounded, so the background meets the bottom edge of the sheet
    // squarely.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // align(Alignment.End) overrides the column's Start alignment for this child alone,
        // pinning the close icon to the right edge.
        IconButton(
            modifier = Modifier.align(Alignment.End),
            onClick = { onSubmit.invoke() },
        ) {
            // contentDescription is null, so accessibility services get no label for the close
            // icon.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_close_small),
                contentDescription = null
            )
        }

        // Width fills the column and aspectRatio 1.85 derives the height; for example, a 370 dp
        // wide sheet gives a 200 dp tall box. The padding then insets the drawn image inside that
        // box.
        Image(
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_img_welcome_to_zigbiz))
                .fillMaxWidth()
                .aspectRatio(ratio = 1.85f)
                .padding(all = MaterialTheme.spacing.medium),
            painter = painterResource(
                id = R.drawable.img_zigbiz_welcome
            ),
            contentDescription = "ZigBiz Welcome Prompt Image",
            alignment = Alignment.Center
        )

        Text(
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_lbl_welcome_zigbiz_title))
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium),
            text = stringResource(R.string.title_welcome_to_zigbiz),
            style = CdgZigTextStyle.headlineSmall,
            color = CdgZigColor.color10,
            textAlign = TextAlign.Center,
        )

        // Top padding separates the subtitle from the title, and the two padding calls stack,
        // adding medium spacing on top and on both sides.
        Text(
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_lbl_welcome_zigbiz_subtitle))
                .padding(top = MaterialTheme.spacing.medium)
                .padding(horizontal = MaterialTheme.spacing.medium)
                .fillMaxWidth(),
            text = stringResource(R.string.sub_title_welcome_to_zigbiz),
            style = CdgZigTextStyle.bodyMedium,
            color = CdgZigColor.color10,
            textAlign = TextAlign.Center
        )

        val context = LocalContext.current

        // The bottom padding is a fixed 16 dp rather than a spacing token, so the gap under the
        // button stays the same whatever the theme spacing is.
        filledButtonByType(
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_continue_id))
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium, bottom = 16.dp)
                .padding(horizontal = MaterialTheme.spacing.medium),
            buttonType = ButtonTypes.LIGHT_BLUE,
            onClick = {
                onSubmit.invoke()
            },
            text = {
                Text(
                    text = stringResource(R.string.btn_continue),
                    style = CdgZigTextStyle.subtitleLarge
                )
            }
        )
    }
}

/**
 * The preview passes a no-op callback, so tapping close or continue does nothing there.
 */
@Preview
@Composable
private fun ZigBizWelcomeContentPreview() {
    ZigBizWelcomeContent(onSubmit = {})
}
