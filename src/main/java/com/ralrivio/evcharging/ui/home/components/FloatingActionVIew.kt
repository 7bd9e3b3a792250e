/*
 * Draws a white floating action button that shows a charging animation, with a small red round dot
 * placed at the top end of the surrounding box. The onClick callback is handed to the button
 * unchanged.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ralrivio.evcharging.ui.components.ChargingFloatAnimation
import com.ralrivio.core.compose.theme.LocalSpacing

@Composable
fun FloatingActionView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        // Small round dot at the top end corner of the button
        Box(
                modifier = Modifier
                        .size(LocalSpacing.current.eightDp)
                        .clip(RoundedCornerShape(50))
                        .align(Alignment.TopEnd)
                        .background(Color.Red)
        )
        FloatingActionButton(
                onClick = onClick,
                backgroundColor = Color.White
        ) {
            // The animation keeps a fixed 35 by 25 dp size inside the button.
            ChargingFloatAnimation(Modifier.size(35.dp, 25.dp))
        }
    }
}
