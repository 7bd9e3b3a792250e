/*
 * Draws a 24dp circular status badge for a three-state permission flag. True gives a filled circle
 * with a check icon. False gives a filled circle with a close icon over a looping Lottie pulse.
 * Null gives an empty white circle with a 1dp border. The Lottie composition is loaded from a raw
 * resource, and its progress is animated, before the flag is examined, so both run on every call
 * whatever the flag is, but only the false branch reads them. The two private helpers only pull
 * the current values out of the Lottie result and the animation state.
 */
package com.obsatix.comfort.disclosure.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.icon.CdgZigIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.getSpacing

@Composable
fun PermissionCheckbox(
    checked: Boolean?,
    modifier: Modifier = Modifier,
) {
    // The result's value stays null until the raw resource has been parsed, so the first frames
    // can have no composition to draw.
    val compositionResult =
        rememberLottieComposition(
            spec =
                LottieCompositionSpec.RawRes(R.raw.permission_denied_pulse),
        )
    // Loops without end once a composition is present; its Float value, from 0 to 1, is read only
    // inside the false branch below.
    val progress = animateLottieCompositionAsState(
        unwrapComposition(compositionResult),
        iterations = LottieConstants.IterateForever,
    )
    // All three cases keep the same 24dp size and circle shape, so the badge keeps its footprint
    // when the flag changes.
    when (checked) {
        true -> {
            Box(
                modifier = modifier
                    .size(24.dp)
                    .background(
                        color = CdgZigColor.color29,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = CdgZigIcons.check,
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.getSpacing().iconSize),
                    tint = Color.White,
                )
            }
        }

        false -> {
            Box(
                modifier = modifier
                    .size(24.dp)
                    .background(
                        color = CdgZigColor.color36,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The pulse animation is larger than the 24dp badge on purpose
                LottieAnimation(
                    composition = unwrapComposition(compositionResult),
                    progress = extractProgress(progress),
                    modifier = modifier.requiredSize(48.dp),
                )
                Icon(
                    imageVector = CdgZigIcons.close,
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.getSpacing().iconSize),
                    tint = Color.White,
                )
            }
        }

        // Null draws neither an icon nor the animation; the border gives the white circle its only
        // outline.
        null -> {
            Box(
                modifier = modifier
                    .size(24.dp)
                    .background(
                        color = Color.White,
                        shape = CircleShape,
                    )
                    .border(
                        width = 1.dp,
                        color = CdgZigColor.color13,
                        shape = CircleShape,
                    ),
            )
        }
    }
}

/**
 * Returns null while loading or after a failed load, and LottieAnimation then draws nothing for
 * that frame.
 */
private fun unwrapComposition(result: LottieCompositionResult): LottieComposition? = result.value

private fun extractProgress(state: LottieAnimationState): Float = state.value
