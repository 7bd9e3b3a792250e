/*
 * Renders the cancellation-quota banner: a full-width row with rounded top corners holding an info
 * icon and one line of text. The text comes from customHeader when it is non-empty, and otherwise
 * from a string resource chosen by freeCancellations. The previews at the end show each of these
 * three cases.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgLinkLight as cdgLinkLight
import com.ralrivio.core.compose.theme.CdgTextSecondary as cdgTextSecondary
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun CancellationQuotaHeaderView(
    modifier: Modifier = Modifier,
    freeCancellations: Int = -1,
    customHeader: String = "",
    ) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = cdgLinkLight,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp,
                bottom = 28.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription leaves the icon out of accessibility, and Color.Unspecified
        // draws the drawable in its own colors.
        Icon(
            painter = painterResource(R.drawable.cdg_ic_adv_bk_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified,
        )

        Text(
            text = if (customHeader.isNotEmpty()) {
                customHeader
            } else if (freeCancellations <= 0) {
                stringResource(id = R.string.cancellation_no_free_cancellation_left)
            } else {
                // The count is passed as the format argument of the string resource.
                stringResource(
                    id = R.string.cancellation_x_free_cancellations_left,
                    freeCancellations
                )
            },
            modifier = Modifier.padding(start = 12.dp),
            color = cdgTextSecondary,
            style = CdgZigTextStyle.labelLarge,
        )
    }
}

@Preview
@Composable
private fun CancellationQuotaViewPreview() {
    CancellationQuotaHeaderView(
        freeCancellations = 0
    )
}

@Preview
@Composable
private fun CancellationQuotaViewPreview_HasQuota() {
    CancellationQuotaHeaderView(
        freeCancellations = 3
    )
}

@Preview
@Composable
private fun CancellationQuotaViewPreview_CustomHeader() {
    // Since customHeader is set, freeCancellations keeps -1 and is ignored.
    CancellationQuotaHeaderView(
        customHeader = "We can show custom header"
    )
}
