/*
 * Holds a composable lambda for a lazy list item that renders LoadingView with a modifier from
 * SizeKt.l.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.evcharging.ui.home.components.LoadingView

import androidx.compose.foundation.lazy.LazyItemScope

/**
 * The LazyItemScope receiver means this runs only as item content in a lazy list, yet the body
 * never reads that scope.
 */
val ComposableSingletonsActivitiesListKtLambda2: @Composable LazyItemScope.() -> Unit = {
    LoadingView(
        // Fills with the default fraction
        modifier = SizeKt.l(
            Modifier,
            0.0f,
            1,
            null
        )
    )
}
