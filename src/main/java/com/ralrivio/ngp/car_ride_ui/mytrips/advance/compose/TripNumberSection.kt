/*
 * Draws a full-width row with a trip-number label at the start and, at the end, the given trip
 * number and a tappable copy icon. Clipping only the top corners gives the row a rounded top edge
 * and a square bottom edge. Tapping the icon only calls onCopyClick, so the caller decides what
 * copying means. The preview shows the row with a sample number and a copy action that does
 * nothing.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TripNumberSection(
    tripNumber: String,
    onCopyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The spacing tokens set the label padding, the corner radius, the ripple radius and the icon
    // size, so changing them resizes all four together.
    val dim = MaterialTheme.spacing

    // Clip is applied before background so the fill follows the rounded top corners; with the
    // order swapped, the background would paint square corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dim.medium, dim.medium, 0.dp, 0.dp))
            .background(CdgZigColor.color09),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(start = dim.medium),
            text = stringResource(id = R.string.trip_details_label_trip_no),
            color = CdgZigColor.color17,
            style = CdgZigTextStyle.labelLarge
        )

        // The weighted spacer takes all leftover width, which keeps the label at the start and
        // pushes the number and icon to the end.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            modifier = Modifier.wrapContentWidth(),
            text = tripNumber,
            color = CdgZigColor.color17,
            style = CdgZigTextStyle.labelMedium
        )

        // Remembering the source keeps one instance across recompositions, so press state is not
        // lost partway through a gesture.
        val src = remember { MutableInteractionSource() }

        // The 44dp box gives a touch target larger than the icon, which is dim.medium in size; the
        // unbounded ripple with radius dim.large can draw past the box edges.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clickable(
                    onClick = onCopyClick,
                    interactionSource = src,
                    indication = ripple(
                        bounded = false,
                        radius = dim.large
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // Tinted white to show on the navy band; the description reuses the trip-number label.
            Icon(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = stringResource(id = R.string.trip_details_label_trip_no),
                modifier = Modifier.size(dim.medium),
                tint = CdgZigColor.color17
            )
        }
    }
}

@Preview
@Composable
private fun TripNumberSectionPreview() {
    CdgZigTheme(false) {
        TripNumberSection(
            tripNumber = "6019375549377",
            onCopyClick = {}
        )
    }
}
