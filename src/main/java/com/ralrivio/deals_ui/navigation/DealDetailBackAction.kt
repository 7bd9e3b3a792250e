/*
 * Back handler for deal detail that chooses between popping the navigation stack and the caller's
 * onBack callback.
 */
package com.ralrivio.deals_ui.navigation

import com.ralrivio.navigation.keys.DealsKey

internal class DealDetailBackAction(
    private val key: DealsKey?,
    private val onBack: () -> Unit,
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        val entryPoint = key?.entryPoint()
        // A null key gives a null entry point, which matches neither string, so the stack is
        // popped.
        if (entryPoint != "recommended_deals_card" && entryPoint != "deals_share_app_deeplink") {
            actions.navigateBack().invoke()
        } else {
            onBack.invoke()
        }
    }
}
