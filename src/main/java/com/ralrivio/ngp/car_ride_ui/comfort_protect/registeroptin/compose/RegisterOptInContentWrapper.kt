/*
 * Draws the static body of the comfort protect opt-in screen: a heading, a logo image and a
 * coverage description, stacked top to bottom in a horizontally centred column. It reads no state
 * and takes no callbacks. The caller's modifier is applied to the Column only, and each child
 * builds its own fresh Modifier.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun RegisterOptInContentWrapper(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Column centres each child horizontally; TextAlign.Start only sets how wrapped lines
        // line up within the title's own width.
        Text(
            text = stringResource(id = R.string.register_opt_in_title),
            textAlign = TextAlign.Start,
            color = CdgZigColor.color38,
            style = CdgZigTypographyTokens.heading1,
            modifier = Modifier
                .padding(
                    start = CdgZigThemeTokens.spacing.space_xl,
                    end = CdgZigThemeTokens.spacing.space_xl,
                    top = 40.dp,
                    bottom = 30.dp,
                ),
        )
        // FillBounds stretches the drawable to exactly 300 x 259 dp whatever its own aspect ratio.
        // The null contentDescription leaves the image out of accessibility announcements.
        Image(
            painter = painterResource(id = R.drawable.comfort_protect_logo),
            contentDescription = null,
            modifier = Modifier
                .width(300.dp)
                .height(259.dp),
            contentScale = ContentScale.FillBounds
        )
        // Two string resources are joined with a newline, so both coverage paragraphs render in
        // one Text with a single style and padding. It has no bottom padding, so any space below
        // it comes from the caller.
        Text(
            text = "${stringResource(id = R.string.accident_coverage_text)}\n${
                stringResource(
                    id = R.string.covid_coverage_text
                )
            }",
            textAlign = TextAlign.Start,
            color = CdgZigColor.color08,
            style = CdgZigTextStyle.bodyMedium,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 30.dp,
                ),
        )
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun RegisterOptInContentWrapperPreview() {
    CdgZigTheme {
        RegisterOptInContentWrapper()
    }
}
