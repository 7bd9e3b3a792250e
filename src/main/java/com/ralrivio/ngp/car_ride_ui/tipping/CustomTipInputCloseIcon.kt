/*
 * Draws a small tinted cross icon inside a clickable, padded box that calls the supplied clear-tip
 * callback when tapped.
 */
package com.ralrivio.ngp.car_ride_ui.tipping

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Declared as an extension on AnimatedVisibilityScope, so callers can only invoke it from within
 * that scope's content block.
 */
@Composable
private fun AnimatedVisibilityScope.CloseTipIcon(onClearTip: () -> Unit) {
    // Clickable comes before padding, so the touch area covers the padded region around the icon,
    // not just the icon itself.
    Box(
        modifier = Modifier
            .clickable { onClearTip() }
            .padding(MaterialTheme.spacing.iconPadding),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.cdg_ic_cross),
            contentDescription = "Close",
            modifier = Modifier.size(14.dp),
            tint = CdgZigColor.color15
        )
    }
}
