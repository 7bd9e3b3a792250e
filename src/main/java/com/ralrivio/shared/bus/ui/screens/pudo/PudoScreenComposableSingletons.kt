package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.runtime.Composable

/**
 * Groups both lambdas under one object, so callers reference the same shared instances.
 */
object PudoScreenComposableSingletons {

    val iconContent: @Composable () -> Unit = iconContentLambda

    val labelContent: @Composable () -> Unit = labelContentLambda
}
