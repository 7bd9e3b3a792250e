/*
 * Shows the new deals screen. Back pops with upPress, and a tapped deal opens its detail with no
 * tag name, unlike the by-category screen.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.recommended.DealsNewRoute

@Composable
internal fun NewRouteContent(entry: NavBackStackEntry, actions: MainActions) {
    DealsNewRoute(
        onBackClick = { actions.upPress() },
        onDealClick = { deal -> actions.navigateToDealDetail(entry, deal.id, null) }
    )
}
