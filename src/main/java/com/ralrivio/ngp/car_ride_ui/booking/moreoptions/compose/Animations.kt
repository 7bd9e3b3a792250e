/*
 * Shows or hides content with a vertical expand and fade when visible flips, and collapses it back
 * toward the top when it hides. One enter and one exit transition share durationMillis and go to
 * AnimatedVisibility, which keeps content composed only while it is shown or still animating.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.animation.shrinkVertically

@Composable
fun ExpandedAnimation(visible: Boolean, durationMillis: Int, content: (@Composable () -> Unit)) {
    // remember is keyed on durationMillis, so both transitions are rebuilt when it changes.
    val enter = remember(durationMillis) {
        // Grows from the top edge while fading in from 30% opacity. Both parts use the same tween,
        // so at 300 ms they start and end together.
        expandVertically(
            animationSpec = tween(durationMillis),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(durationMillis), initialAlpha = 0.3f
        )
    }
    val exit = remember(durationMillis) {
        // Mirrors the enter toward the top, but fades all the way to alpha 0, where the enter
        // starts at 0.3.
        shrinkVertically(
            animationSpec = tween(durationMillis),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(durationMillis),
            targetAlpha = 0.0f
        )
    }

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        content()
    }
}
