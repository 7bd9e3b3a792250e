/*
 * Holds a composable lambda with a wy3 receiver that renders LoadingView; its modifier goes
 * through wy3.a with that receiver first, then through ScrollKt.f.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.evcharging.ui.home.components.LoadingView

import unnamed.wy3

/**
 * Because wy3.a is passed this, the lambda can only be invoked inside a wy3 scope; the scroll
 * state is remembered across recompositions.
 */
val ComposableSingletonsActivitiesListKtLambda1: @Composable wy3.() -> Unit = {
    LoadingView(
        // Parent-relative size with the default fraction, then scrollable with default settings
        modifier = ScrollKt.f(
            wy3.a(
                this,
                Modifier,
                0.0f,
                1,
                null
            ),
            rememberScrollState(),
            false,
            null,
            false,
            14,
            null
        )
    )
}
