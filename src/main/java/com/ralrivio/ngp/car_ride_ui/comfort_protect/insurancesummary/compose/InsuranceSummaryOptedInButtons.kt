/*
 * Draws the row of two equal-width action buttons shown on the insurance summary once the rider
 * has opted in: an outlined "Edit" button on the left and a filled "Request" button on the right.
 * Both buttons are the same CdgZigButton composable imported under two aliases; only the colors
 * and border passed in make the left one look outlined. The click handlers default to empty
 * lambdas, so the preview can render the row without any wiring.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as filledButtonByType
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as outlineButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun InsuranceSummaryOptedInButtons(
    onOutlinedClick: () -> Unit = {},
    onFilledClick: () -> Unit = {}
) {
    // SpaceBetween has no visible effect here, because both buttons take weight(1f) and fill all
    // the width not used by the fixed spacer between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passing the outlined colors and the enabled border is what turns the shared button
        // composable into the outlined style; without them it would render like the filled button,
        // since both use the LIGHT_BLUE type.
        outlineButton(
            onClick = onOutlinedClick,
            modifier = Modifier.height(CdgZigButtonDefaults.compactHeight).weight(1f),
            type = ButtonTypes.LIGHT_BLUE,
            colors = CdgZigButtonDefaults.outlinedButtonColors(),
            border = CdgZigButtonDefaults.outlinedButtonBorder(enabled = true),
        ) {
            // Only contentColor is read from this ButtonColors, so the label ends up in color29,
            // the same tint given to the icon.
            val color = ButtonDefaults.buttonColors(contentColor = CdgZigColor.color29)

            // The icon is decorative (null contentDescription); the "Edit" label is what
            // accessibility services read.
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                modifier = Modifier.size(ButtonDefaults.IconSize),
                tint = CdgZigColor.color29,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))

            Text(
                text = "Edit",
                color = color.contentColor,
                style = CdgZigTextStyle.bodyMedium
            )
        }
        // The two buttons take equal shares of the row width that remains after this medium
        // spacer.
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.medium))
        filledButtonByType(
            onClick = onFilledClick,
            modifier = Modifier.height(CdgZigButtonDefaults.compactHeight).weight(1f),
            type = ButtonTypes.LIGHT_BLUE
        ) {
            // This inner Row fills the whole button and centers the icon and label both ways, so
            // the pair stays in the middle at the compact height.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_car),
                    tint = CdgZigColor.color16,
                    contentDescription = null,
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                )
                // The gap here is extraSmall, narrower than the small gap inside the Edit button.
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.extraSmall))

                Text(
                    text = "Request",
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.bodyMedium,
                    color = CdgZigColor.color16,
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun RegisteredUserOptedInButtonsPreview() {
    // The theme wrapper supplies MaterialTheme.spacing and the design-system styles that the row
    // reads.
    CdgZigTheme{
        InsuranceSummaryOptedInButtons()
    }
}
