package com.obsatix.comfort.rateus.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
/**
 * ScaleRatingBar is a composable function that displays a row of stars.
 * The rating can be updated by clicking on the stars, with each star representing a rating value.
 * Clicking the star that matches the current rating resets the rating to 0.
 *
 * @param modifier Modifier to be applied to the Row containing the stars.
 * @param stars The total number of stars to display. Default is 5.
 * @param rating The current rating value. This should be a float between 0 and
 * the total number of stars.
 * @param onStarClick Callback function that is invoked with the new rating when a star is clicked.
 */
@Composable
fun ScaleRatingBar(
    modifier: Modifier = Modifier,
    stars: Float = 5F,
    rating: Float,
    onStarClick: (index: Float) -> Unit
) {
    // Keyed on Unit, so the range check runs only on first composition; later rating values are
    // not rechecked.
    LaunchedEffect(Unit) {
        if (rating > stars || rating < 0) {
            throw IllegalStateException("Count of stars should be minimum 1 and maximum ${stars.toInt()}")
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fractional count is truncated, e.g. 5.7 draws 5 stars.
        val starCount = stars.toInt()
        for (index in 0 until starCount) {
            // Star index+1 fills only once rating reaches it: rating 3.5 fills stars 1 to 3 and
            // leaves the fourth empty.
            val isStarFilled = index+1 <= rating
            Icon(
                painter = painterResource(id = R.drawable.cdg_rate_us_star),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = starSpacing(index, starCount))
                    .bounceClick(1.25F) { onStarClickAt(onStarClick, rating, index) },
                tint = starColor(isStarFilled)
            )
        }
    }
}

private fun onStarClickAt(
    onStarClick: (index: Float) -> Unit,
    rating: Float,
    index: Int
) {
    // Tapping the star equal to the current rating clears it to 0; e.g. with rating 3, tapping
    // index 2 gives 0 and index 4 gives 5.
    onStarClick((index + 1f).takeIf { rating != (index + 1f) } ?: 0f)
}

/**
 * composed gives each modified element its own pressed state and scale animation.
 */
fun Modifier.bounceClick(scaleTo: Float, onClick: () -> Unit): Modifier = composed {
    val selectedState = remember { mutableStateOf(ButtonState.Idle) }
    val scale by animateFloatAsState(
        targetValue = if (selectedState.value == ButtonState.Pressed) scaleTo else 1f
    )
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clickableNoRipple(onClick = onClick)
        .pointerInput(selectedState.value) {
            // Tracks press and release to drive the scale animation
            awaitPointerEventScope {
                // Keyed on selectedState.value, so the block restarts on each change and waits for
                // one transition: a down while Idle, an up or cancel while Pressed.
                if (selectedState.value == ButtonState.Pressed) {
                    waitForUpOrCancellation()
                    selectedState.value = ButtonState.Idle
                } else {
                    // requireUnconsumed is false, so the press is seen even if another handler
                    // already consumed the down event.
                    awaitFirstDown(false)
                    selectedState.value = ButtonState.Pressed
                }
            }
        }
}

/**
 * The last star gets no end padding, so the row ends at the final star.
 */
@Composable
private fun starSpacing(index: Int, count: Int): Dp =
    if (index != count - 1) {
        SpacingTokens2.cdgZigSpacing.itemSpacing
    } else (Dp(0f))

@Composable
private fun starColor(isStarFilled: Boolean): Color =
    if (isStarFilled) {
        ColorPalette.highlight()
    } else {
        ColorPalette.muted()
    }
