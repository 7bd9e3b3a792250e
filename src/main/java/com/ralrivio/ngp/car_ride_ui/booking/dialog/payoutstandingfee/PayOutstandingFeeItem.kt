/*
 * Draws one outstanding-fee row: a 24dp icon, a 12dp gap, then a column holding the amount and,
 * when non-empty, a subtitle beneath it. All text comes ready-made in PayOutstandingFeeUIData, so
 * the row does no formatting of its own. A private preview renders it with sample values.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * With all defaults it shows the dollar icon, an empty amount and no subtitle line.
 */
@Composable
fun PayOutstandingFeeItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_dollar,
    data: PayOutstandingFeeUIData = PayOutstandingFeeUIData()
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified skips tinting so the drawable keeps its own colors, and the null
        // description marks the icon as decorative for accessibility.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column all the width left after the icon and gap, so it cannot
        // push the row past its bounds.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.amount,
                color = CdgZigColor.color11,
                style = CdgZigTextStyle.titleLarge
            )

            // The subtitle line is shown only when there is one
            if (data.subtitle.isNotEmpty()){
                Text(
                    text = data.subtitle,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium
                )
            }
        }
    }
}

/**
 * Preview only, and private, so app code cannot call it.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewPayOutstandingFeeItem() {
    PayOutstandingFeeItem(
        data = PayOutstandingFeeUIData(
            amount = "$5.00",
            subtitle = "Cancellation Fee: 04 Jan 2025, 12:12"
        )
    )
}
