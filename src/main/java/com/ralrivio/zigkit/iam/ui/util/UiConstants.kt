package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes shared by the chat's components. */
internal object UiConstants {
    /** Width of the quick-response list. */
    val contentWidth: Dp = 280.dp

    /** A message bubble takes at most three quarters of the screen's width. */
    @Composable
    @ReadOnlyComposable
    fun maxBubbleWidth(): Dp = (LocalConfiguration.current.screenWidthDp * 3 / 4).dp
}
