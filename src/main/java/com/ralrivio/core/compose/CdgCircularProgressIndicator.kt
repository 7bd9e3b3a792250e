package com.ralrivio.core.compose

import androidx.compose.runtime.Composable

/**
 * The spinner of [CdgZigFullScreenLoading]: a 100dp card holding a dark blue circular progress
 * indicator (the compiler singletons of that screen).
 */
@Composable
fun CdgCircularProgressIndicator() {
    ComposableSingletonsCdgZigFullScreenLoading.lambda2()
}
