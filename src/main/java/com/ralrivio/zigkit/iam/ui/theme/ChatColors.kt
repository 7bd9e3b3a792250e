/*
 * Gives the chat UI its colours as top-level values and small getters. Each one resolves to a
 * fixed palette colour or to white, so none of them follows a theme or dark mode.
 */
package com.ralrivio.zigkit.iam.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// The chat screen's colours by role, from the palette in Color.kt.

val ChatBackground: Color = Color.White
/**
 * Same white as ChatBackground. The two are separate values, so changing one leaves the other.
 */
val TopBarBackground: Color = Color.White
val SecondaryBackground: Color = GrayF7F8F9
val OutgoingBubbleColor: Color = LightBlueE7F1FF
val BubbleBorderColor: Color = GrayC5CCD3
/**
 * OutlineColor, BubbleBorderColor and borderColor() all share GrayC5CCD3.
 */
val OutlineColor: Color = GrayC5CCD3
val ComposerContentColor: Color = Gray757575
val IconTint: Color = Blue0367FC
val MessageTextColor: Color = Gray212121
val MessageSentColor: Color = Gray757575
val MessageSeenColor: Color = Blue0367FC
/**
 * The same red as resendColor() and errorTextColor().
 */
val MessageErrorColor: Color = RedE31617

/**
 * These getters are ReadOnlyComposable, so they can be called only from composable code but add no
 * group to the composition. onMineColor and onOtherColor match OutgoingBubbleColor and
 * SecondaryBackground.
 */
@Composable @ReadOnlyComposable fun onMineColor(): Color = LightBlueE7F1FF
@Composable @ReadOnlyComposable fun onOtherColor(): Color = GrayF7F8F9
@Composable @ReadOnlyComposable fun mineTextColor(): Color = Gray212121
@Composable @ReadOnlyComposable fun otherTextColor(): Color = Gray212121
@Composable @ReadOnlyComposable fun sendingColor(): Color = Gray757575
@Composable @ReadOnlyComposable fun resendColor(): Color = RedE31617
@Composable @ReadOnlyComposable fun warningColor(): Color = LightYellowFFF2CB
@Composable @ReadOnlyComposable fun fabContainerColor(): Color = Color.White
/**
 * Unlike its neighbours, this is a plain function and can be called outside composition.
 */
fun defaultStatusBarColor(): Color = Color.White
@Composable @ReadOnlyComposable fun primaryColor(): Color = Blue0367FC
@Composable @ReadOnlyComposable fun primaryButtonColor(): Color = Blue0367FC
@Composable @ReadOnlyComposable fun actionColor(): Color = Blue0367FC
@Composable @ReadOnlyComposable fun tertiaryActionColor(): Color = Gray757575
@Composable @ReadOnlyComposable fun titleColor(): Color = Gray212121
@Composable @ReadOnlyComposable fun dialogTextColor(): Color = Gray333333
@Composable @ReadOnlyComposable fun errorTextColor(): Color = RedE31617
@Composable @ReadOnlyComposable fun cancelTextColor(): Color = Gray757575
@Composable @ReadOnlyComposable fun borderColor(): Color = GrayC5CCD3
