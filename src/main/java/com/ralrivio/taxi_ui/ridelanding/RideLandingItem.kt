/*
 * Wraps the ride landing item content in a rounded, elevated surface. The background is applied
 * before the padding, so it fills the whole padded area while the surface sits inset 16dp on each
 * side, 24dp on top and 14dp on the bottom.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import unnamed.gp5

@Composable
fun gp5.RideLandingItem(
    fragment: RideLandingFragment
) {
    Surface(
        shape = CornerShapes.ofSize(8.dp),
        color = ColorPalette.surfaceColor,
        tonalElevation = 2.dp,
        shadowElevation = 2.dp,
        modifier = Modifier
            .background(ColorPalette.backgroundColor)
            .padding(
                start = 16.dp,
                top = 24.dp, end = 16.dp, bottom = 14.dp
            )
            .fillMaxWidth()
    ) {
        RideLandingItemContent(fragment)
    }
}
