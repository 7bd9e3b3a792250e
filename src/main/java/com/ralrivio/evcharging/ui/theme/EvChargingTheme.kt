/*
 * Wraps content in a Material theme whose palette follows the system dark-mode setting, and
 * provides spacing dimensions and dialog theme data through composition locals so any descendant
 * can read them.
 */
package com.ralrivio.evcharging.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.MaterialTheme
import com.ralrivio.core.compose.LocalDialogThemeData
import com.ralrivio.core.compose.theme.Dimensions
import com.ralrivio.core.compose.theme.LocalSpacing
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors

@Composable
fun EvChargingTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSpacing provides Dimensions(),
        LocalDialogThemeData provides dialogColors()) {
        // The system setting is read during composition, so changing it recomposes the theme; the
        // stock Material dark and light palettes are used without overrides.
        val colors = if (isSystemInDarkTheme())
            darkColors()
        else
            lightColors()
        MaterialTheme(
            colors = colors,
            typography = typography(),
            shapes  = shapes(),
            content = content)

    }
}
