package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the lifecycle is at least STARTED and passes each emitted value to [onEvent],
 * treating the values as one-time events.
 */
@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection restarts when either the flow or the lifecycle instance changes.
    LaunchedEffect(flow, lifecycleOwner.lifecycle) {
        // Collection is cancelled when the lifecycle drops below STARTED and starts again on
        // return, so onEvent never runs while stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(onEvent)
        }
    }
}
