/*
 * Passes each lifecycle event of an owner to a callback while the composable is in composition; an
 * extension form uses the receiver as the owner.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleEventHandler(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (Lifecycle.Event) -> Unit
) {
    // Wrapping the callback keeps the latest lambda in use without re-registering the observer on
    // each recomposition.
    val currentOnEvent by rememberUpdatedState(onEvent)

    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent(event) }
        owner.lifecycle.addObserver(observer)
        // Runs when the owner changes or the composable leaves, so no observer outlives it.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** [LifecycleEventHandler] for this owner's lifecycle. */
@Composable
fun LifecycleOwner.lifecycleEventHandler(onEvent: (Lifecycle.Event) -> Unit) =
    LifecycleEventHandler(owner = this, onEvent = onEvent)
