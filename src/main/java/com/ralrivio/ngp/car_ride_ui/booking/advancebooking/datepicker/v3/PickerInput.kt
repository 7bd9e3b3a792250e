/*
 * Draws a labeled, tappable field: a bold title above a rounded, bordered box that holds an icon
 * and the current value text. The caller owns both the value and the click handler. The composable
 * keeps no state, so a tap only calls onClick, and the shown text changes only when the caller
 * passes a new value. A preview renders it with fixed sample text.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The modifier is applied only to the outer column, so a caller's size or padding wraps the title
 * and the box together. iconResId falls back to a calendar drawable when it is not given.
 */
@Composable
fun PickerInput(
    modifier: Modifier = Modifier,
    title: String,
    iconResId: Int = R.drawable.cdg_ic_calendar_filled,
    value: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = CdgZigTextStyle.labelLargeBold,
            color = CdgZigColor.color16
        )
        Spacer(Modifier.height(6.dp))
        // Passing onClick to Surface makes the whole box, icon and value included, one clickable
        // target. Its corner radius is taken from the theme's medium spacing.
        Surface(
            onClick = onClick,
            shape = RoundedCornerShape(MaterialTheme.spacing.medium),
            border = BorderStroke(1.dp, CdgZigColor.color13),
            color = CdgZigColor.color17
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = MaterialTheme.spacing.medium,
                        horizontal = MaterialTheme.spacing.large
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
            ) {
                // A null content description keeps the icon out of accessibility readouts, so
                // screen readers announce only the title and value texts.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.spacing.large),
                    tint = CdgZigColor.color27
                )
                Text(
                    text = value,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.labelLarge,
                )
            }
        }
    }
}

@Preview
@Composable
fun PickerInputPreview() {
    // The trailing empty lambda fills onClick, so tapping in the preview does nothing.
    PickerInput(
        title = "Pickup Date",
        value = "Today"
    ) {

    }
}
