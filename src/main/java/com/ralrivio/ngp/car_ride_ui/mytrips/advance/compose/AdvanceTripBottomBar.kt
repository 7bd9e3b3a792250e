/*
 * Draws a full-width white bar for an advance trip: a divider, then one outlined cancel-booking
 * button, then empty space at the bottom. The bar keeps no state. The caller passes
 * onCancelBooking, and the button runs it on each tap. All insets, the corner radius and the
 * bottom gap come from MaterialTheme.spacing, so their sizes follow the theme around the bar.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgSecondaryRed as cdgSecondaryRed
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun AdvanceTripBottomBar(
    onCancelBooking: () -> Unit,
) {
    // The background modifier and the Surface color are both white, so the bar paints white
    // whatever default color the Surface would take from the theme.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        color = Color.White,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Divider()
            // Read once here so the button padding, the border corner radius and the bottom spacer
            // all use the same theme scale.
            val spacing = MaterialTheme.spacing
            // Modifier order matters here. Padding comes before border, so the red outline is
            // drawn inside the medium inset and hugs the button rather than the edges of the bar.
            CdgZigButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = spacing.medium)
                    .border(1.dp, cdgSecondaryRed, RoundedCornerShape(spacing.small))
                    .testIdTag(idTag = stringResource(id = R.string.test_id_advance_btn_cancel_booking)),
                onClick = onCancelBooking,
                contentPadding = CdgZigButtonDefaults.contentPadding(small = false),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.White,
                    disabledContainerColor = CdgZigColor.color13,
                    disabledContentColor = CdgZigColor.color15
                )
            ) {
                // The label sets its own red color and bold weight in the style, so it does not
                // use the white content color given to the button and stays readable on the white
                // container.
                Text(
                    text = stringResource(id = R.string.my_trip_cancel_booking),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = cdgSecondaryRed, fontWeight = FontWeight.Bold
                    )
                )

            }
            // The large spacer leaves room below the button, at the bottom of the bar.
            Spacer(modifier = Modifier.height(spacing.large))
        }
    }

}

@Preview
@Composable
private fun AdvanceTripBottomBarPreview() {
    // The preview wraps the bar in CdgZigTheme with false passed and gives it an empty callback,
    // so taps do nothing.
    CdgZigTheme(false) {
        AdvanceTripBottomBar {

        }
    }
}
