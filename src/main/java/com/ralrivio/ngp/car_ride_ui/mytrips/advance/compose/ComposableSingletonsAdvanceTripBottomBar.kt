/*
 * Holds two fixed composable lambdas for the advance-trip bottom bar. The first draws the
 * cancel-booking label from string resources in the secondary red. The second renders the whole
 * bar with an empty click handler.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgSecondaryRed as cdgSecondaryRed
import com.ralrivio.ngp.car_ride_ui.R

/**
 * A maxLines of 1 with Ellipsis keeps a long or translated label on one line and cuts its end,
 * instead of wrapping it.
 */
internal val advanceTripBottomBarLambda1 = @Composable {
    Text(
        text = stringResource(R.string.advance_trip_detail_btn_cancel_booking),
        color = cdgSecondaryRed,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = CdgZigTextStyle.subtitleLarge,
    )
}

internal val advanceTripBottomBarLambda2 = @Composable {
    AdvanceTripBottomBar({ })
}
