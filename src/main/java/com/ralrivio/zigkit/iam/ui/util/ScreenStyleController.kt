package com.ralrivio.zigkit.iam.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Applies a [ScreenStyle] to the window of the activity that hosts [view]: bar colours for
 * Normal (with dark bar icons over light colours), only the icon darkness for EdgeToEdge.
 */
class ScreenStyleController(private val view: View) {
    fun update(style: ScreenStyle) {
        val window = view.context.findActivity()?.window ?: return
        val insets = WindowCompat.getInsetsController(window, view)
        when (style) {
            is ScreenStyle.Normal -> {
                window.statusBarColor = style.statusBarColor.toArgb()
                window.navigationBarColor = style.navigationBarColor.toArgb()
                insets.isAppearanceLightStatusBars = style.statusBarColor.luminance() > 0.5f
                // A transparent navigation bar, the default, shows the light screen behind it.
                insets.isAppearanceLightNavigationBars =
                    style.navigationBarColor.alpha == 0f || style.navigationBarColor.luminance() > 0.5f
            }
            is ScreenStyle.EdgeToEdge -> {
                insets.isAppearanceLightStatusBars = style.statusBarDarkContentEnabled
                insets.isAppearanceLightNavigationBars = style.navigationBarDarkContentEnabled
            }
        }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

@Composable
fun rememberScreenStyleController(): ScreenStyleController {
    val view = LocalView.current
    return remember(view) { ScreenStyleController(view) }
}
