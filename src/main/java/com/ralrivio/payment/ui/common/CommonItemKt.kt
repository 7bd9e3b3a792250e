/*
 * Draws a full-width white loading row with a 48 dp spinner centered in the theme's color02.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun LoadingItem() {
    // Remembered so the same source outlives recomposition; with indication set to null, taps on
    // the row show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            // Swallows clicks so they don't reach items underneath
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {}
    ) {
        // The Box fills only the width, so the row's height comes from this 48 dp indicator,
        // centered by align.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp),
            color = CdgZigColor.color02
        )
    }
}
