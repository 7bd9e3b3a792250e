package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.component.CdgZigDashedLine
import com.ralrivio.accompanist.designsystem.theme.spacing

/** Ride detail content: a full-width dashed line with top spacing. */
internal val rideDetailDashedLine: @Composable ColumnScope.() -> Unit = {
    CdgZigDashedLine(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.medium)
    )
}
