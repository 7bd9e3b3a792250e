/*
 * Shows the recommended deals screen. Its back action comes from recommendedAction given the key,
 * onBack and actions, and a tapped deal opens its detail from this entry with no tag name.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.recommended.DealsRecommendedRoute
import com.ralrivio.navigation.keys.DealsKey

@Composable
internal fun RecommendedRouteContent(
    key: DealsKey,
    entry: NavBackStackEntry,
    onBack: () -> Unit,
    actions: MainActions
) {
    DealsRecommendedRoute(
        backAction = recommendedAction(key, onBack, actions),
        onDealClick = { deal -> actions.navigateToDealDetail(entry, deal.id, null) }
    )
}
