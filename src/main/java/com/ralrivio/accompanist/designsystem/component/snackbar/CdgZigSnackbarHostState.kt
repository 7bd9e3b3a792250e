package com.ralrivio.accompanist.designsystem.component.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * Queue of the design system's snackbars: one shows at a time, the others wait in
 * [showSnackbar]. Kept by the screen (remember { CdgZigSnackbarHostState() }) and shown by
 * [CdgZigSnackbarHost].
 */
@Stable
class CdgZigSnackbarHostState {
    internal val materialState = SnackbarHostState()

    /** The snackbar on screen now, or null; dismiss() on it takes it away. */
    val currentData: SnackbarData?
        get() = materialState.currentSnackbarData

    /** Shows [visuals] (usually a CdgZigSnackbarData) and suspends until it is dismissed or acted on. */
    suspend fun showSnackbar(visuals: SnackbarVisuals): SnackbarResult = materialState.showSnackbar(visuals)
}

/** Shows the current snackbar of [hostState] through [snackbar]. */
@Composable
fun CdgZigSnackbarHost(
    hostState: CdgZigSnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) },
) {
    SnackbarHost(hostState = hostState.materialState, modifier = modifier, snackbar = snackbar)
}
