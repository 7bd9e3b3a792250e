/*
 * Shows the cart screen. It wires back, combined back and history callbacks from the shared
 * actions object. A deal tapped in the cart opens that deal's detail with no tag name.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.mycart.MyCartRoute
import com.ralrivio.marketplace.ui.home.order.cart.CartViewModel

@Composable
internal fun MyCartContent(
    entry: NavBackStackEntry,
    cartViewModel: CartViewModel,
    actions: MainActions
) {
    val onBackAction = actions.upPress
    val combinedBackAction = actions.combinedBackAction
    // This lambda is rebuilt on each recomposition and closes over this entry, so history
    // navigation always starts from the current back stack entry.
    val onHistoryNavigation = { actions.navigateToHistory(entry) }

    MyCartRoute(
        cartViewModel = cartViewModel,
        onBackAction = onBackAction,
        combinedBackAction = combinedBackAction,
        onHistoryNavigation = onHistoryNavigation,
        onDealClickInCart = { dealId -> actions.navigateToDealDetail(entry, dealId, null) }
    )
}
