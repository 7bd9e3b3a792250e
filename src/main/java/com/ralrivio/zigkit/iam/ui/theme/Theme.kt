/*
 * Picks one Material 3 color scheme and wraps content in MaterialTheme together with the shared
 * typography from Type.kt. The scheme comes from one of two fixed palettes or from the device's
 * dynamic system colors. Both fixed schemes are private and built once at file load, so callers
 * steer the result only through IAMTheme's two flags.
 */
package com.ralrivio.zigkit.iam.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Default color scheme, also the fallback when dynamic color is unavailable.
 */
private val lightColorScheme = lightColorScheme(
    primary = Blue0367FC,
    onPrimary = Color.White,
    primaryContainer = Blue0367FC,
    onPrimaryContainer = Color.White,

    secondary = Navy002864,
    onSecondary = Color.White,
    secondaryContainer = Navy002864,
    onSecondaryContainer = Color.White,

    tertiary = Teal006781,
    onTertiary = Color.White,
    tertiaryContainer = LightCyanB5EAFF,
    onTertiaryContainer = Navy002864,

    background = Color.White,
    onBackground = Navy002864,

    surface = LightBlueE7F1FF,
    onSurface = Gray242424,
    surfaceVariant = LightBlueE7F1FF,
    onSurfaceVariant = Gray242424,

    error = RedE31617,
    onError = Color.White,
    errorContainer = RedE31617,
    onErrorContainer = Color.White,

    outline = GrayC5CCD3
)

// Scheme used when darkTheme is set; it is built from the light baseline as well.
private val darkColorScheme = lightColorScheme(
    primary = Green006D36,
    onPrimary = Color.White,
    primaryContainer = LightGreen5AFF9D,
    onPrimaryContainer = DarkGreen00210B,

    secondary = GreenGray4F6352,
    onSecondary = Color.White,
    secondaryContainer = LightGreenD3E8D3,
    onSecondaryContainer = DarkGreen0D1F12,

    tertiary = Teal3A656F,
    onTertiary = Color.White,
    tertiaryContainer = LightTealBEEAF6,
    onTertiaryContainer = Teal001F26,

    background = OffWhiteFBFDF7,
    onBackground = Gray1A1C1A,

    surface = OffWhiteFBFDF7,
    onSurface = Gray1A1C1A,
    surfaceVariant = Color.White,
    onSurfaceVariant = GreenGray414941,

    error = RedE31617,
    onError = Color.White,
    errorContainer = RedE31617,
    onErrorContainer = RedE31617,

    outline = GrayE6E6E6
)

/**
 * Both flags default to false, so a bare IAMTheme { } renders with lightColorScheme.
 */
@Composable
fun IAMTheme(
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {

    // Branches are checked in order, so dynamicColor wins. With both flags true, the result is the
    // dynamic or light scheme, never darkColorScheme.
    val colorScheme = when {
        dynamicColor -> {
            // VERSION_CODES.S is API 31 (Android 12). Below it, dynamicLightColorScheme is never
            // called and the fixed light scheme is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The context must be read from a composition local, which is why this sits inside
                // the composable.
                val context = LocalContext.current
                dynamicLightColorScheme(context)
            } else {
                lightColorScheme
            }
        }

        darkTheme -> darkColorScheme
        else -> lightColorScheme
    }

    // typography() hands back one shared Typography instance, so recomposition does not rebuild
    // the text styles.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography(),
        content = content,
    )
}
