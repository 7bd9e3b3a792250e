/*
 * Defines the deals feature's navigation destinations and lets UI code look up each route's status
 * bar color and dark-theme flag. Each screen gives only a route, so all of them take the default
 * color and false.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.ui.graphics.Color
import kotlin.reflect.full.isSubclassOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette

/**
 * Routes should be unique, because the lookup keys screens by route and a later duplicate would
 * replace an earlier one.
 */
sealed class DealsScreen(
    val route: String,
    val statusBarColor: Color = ColorPalette.defaultColor,
    val isDarkTheme: Boolean = false
) {
    object DealsLanding : DealsScreen(route = "deals_landing")

    object DealsRecommended : DealsScreen(route = "deals_recommended")

    object DealsNew : DealsScreen(route = "deals_new")

    object DealsByCategory : DealsScreen(route = "deals_by_category")

    object DealsSearch : DealsScreen(route = "deals_search")

    object DealDetail : DealsScreen(route = "deal_detail")

    object MyDeals : DealsScreen(route = "my_deals")

    object MyCart : DealsScreen(route = "my_cart")

    object CheckoutCart : DealsScreen(route = "checkout_cart")

    object Redemption : DealsScreen(route = "redemption")

    object PaymentResult : DealsScreen(route = "payment_result")

    companion object {
        /**
         * Returns null for an unknown route, since matching is exact; for example,
         * "deal_detail/42" matches nothing.
         */
        fun getStatusBarColor(route: String): Color? {
            return getScreenByRoute(route)?.statusBarColor
        }

        fun isDarkTheme(destination: String): Boolean? {
            return getScreenByRoute(destination)?.isDarkTheme
        }

        // Finds the screen object whose route matches, via reflection over the sealed subclasses
        private fun getScreenByRoute(route: String): DealsScreen? {
            // Only object declarations survive, because objectInstance is null for class
            // subclasses. The reflective scan is rebuilt on every call.
            return DealsScreen::class
                .sealedSubclasses
                .filter { it.isSubclassOf(DealsScreen::class) }
                .mapNotNull { it.objectInstance }
                .filterIsInstance<DealsScreen>()
                .associateBy { it.route }[route]
        }
    }
}
