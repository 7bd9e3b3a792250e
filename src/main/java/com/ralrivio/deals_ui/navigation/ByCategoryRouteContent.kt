/*
 * Shows deals for one tag, reading the tag name from the entry arguments and passing it on when a
 * deal's detail is opened.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.recommended.DealsByCategoryRoute

@Composable
internal fun ByCategoryRouteContent(entry: NavBackStackEntry, actions: MainActions) {
    // A missing "param_name" argument yields the empty-string default.
    val tagName = entry.arguments?.getString("param_name", "") as String
    DealsByCategoryRoute(
        onBackClick = { actions.upPress() },
        tagName = tagName,
        onDealClick = { deal -> actions.navigateToDealDetail(entry, deal.id, tagName) }
    )
}
