/*
 * Fills its parent with a fully transparent surface and centres an indeterminate circular progress
 * indicator inside it. It holds no state.
 */
package com.ralrivio.airport_transfer_ui.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
/**
 * The caller's modifier comes first in the surface chain, so callers can place the overlay, and
 * fillMaxSize is appended after it.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Surface(
        // fully transparent backdrop over the content below
        modifier = modifier.fillMaxSize().background(AppColors.surface.copy(alpha = 0f)),
        color = AppColors.surface.copy(alpha = 0f),
        content = {
            Box(
                modifier = Modifier.fillMaxSize().fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The 20dp padding is added on every side of the indicator inside the centred box,
                // so it adds space without moving the spinner off centre.
                CircularProgressIndicator(modifier = Modifier.padding(20.dp))
            }
        }
    )
}
