/*
 * Describes how a screen draws its system bars: solid colors, or edge to edge with a dark or light
 * content setting.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.ui.graphics.Color

import com.ralrivio.zigkit.iam.ui.theme.defaultStatusBarColor

sealed interface ScreenStyle {
    data class Normal(
        val statusBarColor: Color = defaultStatusBarColor(),
        val navigationBarColor: Color = Color.Transparent,
    ) : ScreenStyle

    /**
     * Both flags default to false, meaning light bar content.
     */
    data class EdgeToEdge(
        val statusBarDarkContentEnabled: Boolean = false,
        val navigationBarDarkContentEnabled: Boolean = false,
    ) : ScreenStyle
}
