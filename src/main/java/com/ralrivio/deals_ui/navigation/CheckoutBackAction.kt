/*
 * Returns the actions object's checkout back callback as it is, without wrapping or remembering
 * it.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun rememberCombinedCheckoutBackAction(actions: MainActions): () -> Unit {
    return actions.checkoutBackAction
}
