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
    // remember has no keys, so the first durationMillis is kept and later values never change
    // enter or exit.
    val enter = remember {
        expandVertically(
            animationSpec = tween(durationMillis),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(durationMillis),
            initialAlpha = 0.3f
        )
    }
    val exit = remember {
        shrinkVertically(
            animationSpec = tween(durationMillis),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(durationMillis)
        )
    }
    // Enter expands while fading in from 30% alpha. Exit shrinks and fades out fully. Both use the
    // same duration.
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        content()
    }
}
