/*
 * Maps each design-system color token to the matching color of a Material 3 ColorScheme, and
 * offers a composable shortcut that reads the current theme's scheme. toSchemeColor is a plain
 * lookup that works with any ColorScheme passed to it. toColor feeds MaterialTheme.colorScheme
 * into toSchemeColor, so it can only be called during composition and follows the active theme.
 */
package com.ralrivio.accompanist.designsystem.component.switchv2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The when has no else branch, so a token added to CDGColorSchemeKeyTokens will not compile until
 * it gets a branch here.
 */
fun ColorScheme.toSchemeColor(value: CDGColorSchemeKeyTokens): Color {
    return when(value) {
        CDGColorSchemeKeyTokens.Primary -> primary
        CDGColorSchemeKeyTokens.OnPrimary -> onPrimary
        CDGColorSchemeKeyTokens.PrimaryContainer -> primaryContainer
        CDGColorSchemeKeyTokens.OnPrimaryContainer -> onPrimaryContainer
        CDGColorSchemeKeyTokens.InversePrimary -> inversePrimary
        CDGColorSchemeKeyTokens.Secondary -> secondary
        CDGColorSchemeKeyTokens.OnSecondary -> onSecondary
        CDGColorSchemeKeyTokens.SecondaryContainer -> secondaryContainer
        CDGColorSchemeKeyTokens.OnSecondaryContainer -> onSecondaryContainer
        CDGColorSchemeKeyTokens.Tertiary -> tertiary
        CDGColorSchemeKeyTokens.OnTertiary -> onTertiary
        CDGColorSchemeKeyTokens.TertiaryContainer -> tertiaryContainer
        CDGColorSchemeKeyTokens.OnTertiaryContainer -> onTertiaryContainer
        CDGColorSchemeKeyTokens.Background -> background
        CDGColorSchemeKeyTokens.OnBackground -> onBackground
        CDGColorSchemeKeyTokens.Surface -> surface
        CDGColorSchemeKeyTokens.OnSurface -> onSurface
        CDGColorSchemeKeyTokens.SurfaceVariant -> surfaceVariant
        CDGColorSchemeKeyTokens.OnSurfaceVariant -> onSurfaceVariant
        CDGColorSchemeKeyTokens.SurfaceTint -> surfaceTint
        CDGColorSchemeKeyTokens.InverseSurface -> inverseSurface
        CDGColorSchemeKeyTokens.InverseOnSurface -> inverseOnSurface
        CDGColorSchemeKeyTokens.Error -> error
        CDGColorSchemeKeyTokens.OnError -> onError
        CDGColorSchemeKeyTokens.ErrorContainer -> errorContainer
        CDGColorSchemeKeyTokens.OnErrorContainer -> onErrorContainer
        CDGColorSchemeKeyTokens.Outline -> outline
        CDGColorSchemeKeyTokens.OutlineVariant -> outlineVariant
        CDGColorSchemeKeyTokens.Scrim -> scrim
    }
}

/**
 * It only reads the theme's scheme and emits no UI, which is what ReadOnlyComposable allows.
 */
@ReadOnlyComposable
@Composable
internal fun CDGColorSchemeKeyTokens.toColor(): Color {
    return MaterialTheme.colorScheme.toSchemeColor(this)
}
