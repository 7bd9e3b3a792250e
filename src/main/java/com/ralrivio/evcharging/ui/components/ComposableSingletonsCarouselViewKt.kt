/*
 * Holds a single shared composable lambda with no body, reused wherever some content must be
 * passed.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object `ComposableSingletons$CarouselViewKt` {
    // Empty composable content.
    internal val lambda_1: @Composable () -> Unit = {}
}
