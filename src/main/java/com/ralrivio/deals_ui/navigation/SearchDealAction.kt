/*
 * Opens deal detail for a tapped search result, passing the captured entry, the deal id and null
 * as the third argument.
 */
package com.ralrivio.deals_ui.navigation

import androidx.navigation.NavBackStackEntry

internal class SearchDealAction(
    private val actions: MainActions,
    private val entry: NavBackStackEntry,
) : (String) -> Unit {
    override fun invoke(dealId: String) {
        actions.openDealDetail().invoke(entry, dealId, null)
    }
}
