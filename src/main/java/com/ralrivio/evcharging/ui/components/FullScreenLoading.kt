package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A spinner on a small surface, centred over the whole screen. */
@Composable
fun FullScreenLoading(modifier: Modifier = Modifier.fillMaxSize()) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        `ComposableSingletons$FullScreenLoadingKt`.lambda_2()
    }
}
