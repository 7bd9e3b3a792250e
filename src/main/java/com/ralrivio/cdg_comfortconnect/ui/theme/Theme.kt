/*
 * Sets up the app's Compose theme: content runs inside composition locals for spacing dimensions
 * and dialog theme data, then inside MaterialTheme with shared typography, shapes and a colour
 * palette picked from the system dark-mode setting.
 */
package com.ralrivio.cdg_comfortconnect.ui.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.core.compose.LocalDialogThemeData
import com.ralrivio.core.compose.theme.LocalSpacing as LocalAppDimen
import com.ralrivio.core.compose.theme.Dimensions as Dimens
import androidx.compose.material.darkColors
import com.ralrivio.evcharging.ui.theme.dialogColors as dialogThemeData
import androidx.compose.material.lightColors
import com.ralrivio.evcharging.ui.theme.shapes
import com.ralrivio.evcharging.ui.theme.typography

@Composable
@SuppressLint("DesignSystem")
fun CCTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppDimen provides Dimens(),
        LocalDialogThemeData provides dialogThemeData()) {
        // Colours are the stock Material dark or light palette with no overrides; only the choice
        // between them follows the system setting.
        MaterialTheme(
            colors = if (isSystemInDarkTheme()) darkColors() else lightColors(),
            typography = typography(),
            shapes = shapes(),
            content = content
        )
    }
}
