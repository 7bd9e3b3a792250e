/*
 * Draws a tappable row with a pin icon beside a label for choosing a location from the map, and
 * runs the caller's onClick when tapped. Spacing, text colour and text style come from the design
 * system tokens.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Holds no state of its own; onClick is the only input and runs on a tap anywhere in the row.
 */
@Composable
internal fun SelectFromMapFloatingButtonContent(onClick: () -> Unit) {
    // Modifier order matters here: clickable comes before padding, so the padded area also takes
    // taps, and the 44 dp minimum width keeps the tap target from getting narrower.
    Row(
        modifier =
            Modifier
                .defaultMinSize(minWidth = 44.dp)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = CdgZigThemeTokens.spacing.horizontal,
                    vertical = CdgZigThemeTokens.spacing.vertical,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.vertical),
    ) {
        // A null contentDescription leaves the label as the only text for screen readers, and
        // Color.Unspecified keeps the drawable's own colours untinted.
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_drop_off_pin_location),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified,
        )

        Text(
            text = stringResource(id = R.string.pickup_dropoff_select_from_map),
            color = CdgZigColor.color02,
            style = CdgZigTextStyle.labelMedium,
        )
    }
}
