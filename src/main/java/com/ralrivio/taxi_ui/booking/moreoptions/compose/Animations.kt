/*
 * Wraps content in AnimatedVisibility, so the content grows downward from its top edge while
 * fading in and collapses toward the top while fading out. A single durationMillis drives all four
 * tweens, so the size change and the alpha change start and finish together.
 */
package com.ralrivio.taxi_ui.booking.moreoptions.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

/**
 * Переиспользуемые анимации для развернутых блоков
 */
@Composable
fun ExpandedAnimation(
    visible: Boolean,
    durationMillis: Int,
    content: @Composable () -> Unit
) {
    // remember is keyed on durationMillis, so enter and exit are rebuilt when the duration
    // changes.
    val enter = remember(durationMillis) {
        // Entering content starts at 30% opacity, not fully transparent, so it is already partly
        // visible in the first frame of the expansion.
        expandVertically(
            animationSpec = tween(durationMillis),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(durationMillis),
            initialAlpha = 0.3f
        )
    }
    val exit = remember(durationMillis) {
        // Exit fades all the way to zero alpha, and shrinking toward Top keeps the top edge fixed
        // while the bottom edge moves up.
        shrinkVertically(
            animationSpec = tween(durationMillis),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(durationMillis)
        )
    }
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        // Content leaves composition once the exit animation finishes.
        content()
    }
}
