/*
 * Builds the app's Compose theme from three switches (dark mode, dynamic color and high contrast)
 * and hands it to content through MaterialTheme and four composition locals. CdgZigTheme first
 * resolves a color scheme, then picks gradient and background settings from the same switches.
 * Dynamic color outranks high contrast, so when both are true the high-contrast schemes and
 * backgrounds are never used.
 */
package com.ralrivio.accompanist.designsystem.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

private val defaultLightColorScheme = lightColorScheme()

private val defaultDarkColorScheme = darkColorScheme()

/**
 * Only nine slots are overridden and the rest keep the lightColorScheme baseline; background takes
 * the OnPrimary color and onBackground takes Secondary.
 */
private val highContrastLightColorScheme = lightColorScheme(
    primary = CdgZigColor.Primary,
    onPrimary = CdgZigColor.OnPrimary,
    onPrimaryContainer = CdgZigColor.OnPrimaryContainer,
    primaryContainer = CdgZigColor.PrimaryContainer,
    secondary = CdgZigColor.Secondary,
    onSecondary = CdgZigColor.OnSecondary,
    onError = CdgZigColor.OnError,
    onBackground = CdgZigColor.Secondary,
    background = CdgZigColor.OnPrimary
)

/**
 * Same overrides as the light variant, so the two differ only in the slots left to the dark
 * baseline.
 */
private val highContrastDarkColorScheme = darkColorScheme(
    primary = CdgZigColor.Primary,
    onPrimary = CdgZigColor.OnPrimary,
    onPrimaryContainer = CdgZigColor.OnPrimaryContainer,
    primaryContainer = CdgZigColor.PrimaryContainer,
    secondary = CdgZigColor.Secondary,
    onSecondary = CdgZigColor.OnSecondary,
    onError = CdgZigColor.OnError,
    onBackground = CdgZigColor.Secondary,
    background = CdgZigColor.OnPrimary
)

private val defaultGradientColors = GradientColors()

private val highContrastLightBackground = BackgroundTheme()

private val highContrastDarkBackground = BackgroundTheme(color = CdgZigColor.Secondary)

@Composable
fun CdgZigTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    highContrast: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        dynamicColor -> {
            // Dynamic schemes need API 31 (S). Below that, the default schemes are used even if
            // highContrast is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            } else {
                // Fallback theme
                if (darkTheme) defaultDarkColorScheme else defaultLightColorScheme
            }
        }
        highContrast -> {
            if (darkTheme) highContrastDarkColorScheme
            else highContrastLightColorScheme
        }
        else -> {
            if(darkTheme) defaultDarkColorScheme
            else defaultLightColorScheme
        }
    }

    // Only two light cases get the shared defaultGradientColors: no dynamic color and no high
    // contrast, or dynamic color below API 31. Every other combination builds a new
    // GradientColors().
    val gradientColors = if (dynamicColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) GradientColors() else if (darkTheme) GradientColors() else defaultGradientColors
    } else when {
        highContrast -> {
            GradientColors()
        }
        darkTheme -> {
            GradientColors()
        }
        else -> {
            defaultGradientColors
        }
    }

    // This is built from whichever scheme was resolved above, so its color follows that scheme's
    // surface.
    val defaultBackgroundTheme = BackgroundTheme(
        color = colorScheme.surface,
        tonalElevation = 2.dp
    )
    val backgroundTheme = when {
        dynamicColor -> {
            defaultBackgroundTheme
        }

        highContrast -> {
            // High contrast ignores the scheme's surface. Light uses the BackgroundTheme defaults,
            // and dark uses the Secondary color.
            if (darkTheme) highContrastDarkBackground else highContrastLightBackground
        }

        else -> {
            defaultBackgroundTheme
        }
    }

    // The locals wrap MaterialTheme, so content sees both. CdgZigSpacing and CdgZigConner are
    // constructed anew on every call.
    CompositionLocalProvider(
        LocalGradientColors provides gradientColors,
        LocalBackgroundTheme provides backgroundTheme,
        LocalSpacing provides CdgZigSpacing(),
        LocalCorner provides CdgZigConner()
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
