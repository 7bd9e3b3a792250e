/*
 * Holds the switch's color tokens and sizes in one object; iconToken is the same token as
 * onSurfaceToken and trackToken the same as surfaceVariantToken.
 */
package com.ralrivio.accompanist.designsystem.component.switchv2

import androidx.compose.ui.unit.dp

object CDGSwitchTokens {
    val onPrimaryToken = CDGColorSchemeKeyTokens.OnPrimary
    val surfaceVariantToken = CDGColorSchemeKeyTokens.SurfaceVariant
    val primaryToken = CDGColorSchemeKeyTokens.Primary
    val onSurfaceToken = CDGColorSchemeKeyTokens.OnSurface
    val thumbSize = 32.0f.dp
    val iconToken = onSurfaceToken
    val surfaceToken = CDGColorSchemeKeyTokens.Surface
    val trackWidth = 52.0f.dp
    val trackToken = surfaceVariantToken
    val thumbPadding = 20.dp
    val outlineToken = CDGColorSchemeKeyTokens.Outline
}
