/*
 * Returns the given callback unchanged, so nothing is wrapped or remembered across recompositions.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun rememberForwardingAction(function: () -> Unit): () -> Unit {
    return function
}
