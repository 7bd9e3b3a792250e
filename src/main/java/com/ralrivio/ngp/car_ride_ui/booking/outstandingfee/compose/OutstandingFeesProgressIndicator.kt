/*
 * Holds a small spinner as a no-argument composable value: a CircularProgressIndicator 16 dp
 * across with a 3 dp stroke in color02. It can fill any slot of type () -> Unit.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal val OutstandingFeesProgressIndicator:  @Composable () -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = CdgZigColor.color02,
        strokeWidth = 3.dp
    )
}
