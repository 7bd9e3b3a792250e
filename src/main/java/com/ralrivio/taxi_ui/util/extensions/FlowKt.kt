package com.ralrivio.taxi_ui.util.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Composable
fun <T> Flow<T>.Collect(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    observer: FlowCollector<T>,
) {
    // Collection restarts when the flow, lifecycle or state changes. repeatOnLifecycle stops
    // collecting below the state and starts again on re-entry, so the observer may see values
    // again.
    LaunchedEffect(this@Collect, lifecycle, state) {
        // repeatOnLifecycle does not accept INITIALIZED, so collect directly in that case
        when (state) {
            Lifecycle.State.INITIALIZED ->
                collect(observer)

            else ->
                lifecycle.repeatOnLifecycle(state) {
                    collect(observer)
                }
        }
    }
}

/** Collects the flow while this composable is in the composition, handing each value to [block]. */
@Composable
fun <T> Flow<T>.collectAsEffect(block: suspend (T) -> Unit) {
    LaunchedEffect(this) {
        collect { block(it) }
    }
}
