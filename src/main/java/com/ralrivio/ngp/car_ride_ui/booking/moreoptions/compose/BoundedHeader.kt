/*
 * Draws a full-width row with a small pill-shaped bar at its centre, set off above and below by
 * the theme's spacing tokens.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing

@Composable
fun BoundedHeader() {
    // The outer Box only sets the width and the vertical gap. Its height is the top and bottom
    // padding plus the 4 dp bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = CdgZigThemeTokens.spacing.topSpacing,
                bottom = CdgZigThemeTokens.spacing.bottomSpacing
            ),
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) rounds each corner by half of the shorter side. For this 40 by 4
        // dp bar that gives 2 dp radius ends, so the bar reads as a pill.
        Box(
            modifier = Modifier
                .height(4.dp)
                .width(40.dp)
                .background(CdgZigColor.color13, RoundedCornerShape(50))
                .align(Alignment.Center)
        )
    }
}
