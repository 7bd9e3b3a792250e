/*
 * Draws a full-width rounded banner with an icon beside a caption, using an info drawable and a
 * string resource unless the caller passes its own; the preview renders it with those defaults.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.core.compose.theme.CdgLinkLight as cdgLinkLight
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The default text is resolved with stringResource, which works as a default argument because the
 * function is composable, so callers that pass their own text skip the lookup.
 */
@Composable
fun AdvanceBookingIntroduce(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_info_black_16,
    text: String = stringResource(R.string.advance_booking_tz_warning)
) {
    // Background comes before padding in the chain, so the fill reaches the row's edges and only
    // the content is inset; one medium spacing value sets the corner radius, the inner padding and
    // the icon-to-text gap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(cdgLinkLight, RoundedCornerShape(MaterialTheme.spacing.medium))
            .padding(MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon reuses the banner text as its content description, so screen readers announce
        // the message, and the Unspecified tint keeps the drawable's own colours.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(LocalSpacing.current.defaultHorizontalPadding),
            tint = Color.Unspecified
        )
        Text(
            text = text,
            color = CdgZigColor.color27,
            style = CdgZigTextStyle.captionSmall.copy(fontWeight = FontWeight.Normal)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AdvanceBookingIntroducePreview() {
    AdvanceBookingIntroduce()
}
