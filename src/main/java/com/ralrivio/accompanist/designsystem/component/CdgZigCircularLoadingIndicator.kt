/*
 * Draws a loading overlay: a colored backdrop filling its space, with a circular spinner centered
 * on it. Colors come from CdgZigCircularLoadingColors, and its shared defaults apply when the
 * caller passes none.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect

@Composable
fun CdgZigCircularLoadingIndicator(
    modifier: Modifier = Modifier,
    colors: CdgZigCircularLoadingColors = CdgZigCircularLoadingColors.defaults,
    size: Dp = 48.dp,
    strokeWidth: Dp = 4.dp,
) {
    // The backdrop fills whatever space the caller's modifier allows. The empty clickableNoEffect
    // handler makes it a click target that does nothing.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.backGroundColor)
            .clickableNoEffect { },
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(size)
                .align(Alignment.Center),
            color = colors.progressColor,
            strokeWidth = strokeWidth,
        )
    }
}
