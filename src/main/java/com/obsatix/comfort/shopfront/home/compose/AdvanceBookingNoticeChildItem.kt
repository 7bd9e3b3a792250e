/*
 * Lays out one advance booking notice entry. It places a large-spacing spacer, then a full-width
 * row whose first child is a 28dp square filled with CdgLinkLight and rounded by the small
 * spacing.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.theme.CdgLinkLight

@Composable
fun AdvanceBookingNoticeChildItem(
    modifier: Modifier = Modifier,
    data: AdvanceBookingNoticeData
){

    val spacings = MaterialTheme.getSpacing()

    // The spacer is emitted into the caller's layout, not into the row. It only adds a vertical
    // gap when the parent stacks its children vertically.
    Spacer(Modifier.height(spacings.large))

    // The caller's modifier applies to the row only, so it does not affect the spacer above it.
    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // Icon Container Box
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(28.dp)
                .background(
                    color = CdgLinkLight,
                    shape = RoundedCornerShape(spacings.small)
                ),
            contentAlignment = Alignment.Center
        ) {

        }
    }
}
