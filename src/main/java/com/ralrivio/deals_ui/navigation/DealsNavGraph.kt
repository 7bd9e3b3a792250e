package com.ralrivio.deals_ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color as ColorFilterHolder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailRoute
import com.ralrivio.deals_ui.ui.landing.DealsLandingRoute
import com.ralrivio.deals_ui.ui.mydeals.MyDealsRoute
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus
import com.ralrivio.deals_ui.ui.redemption.RedemptionRoute
import com.ralrivio.navigation.keys.DealsKey

/**
 * The deals screens' graph: each route of [DealsScreen] with its screen, joined through [MainActions].
 * A deal opened from outside (the key's dealId) shows on the detail screen when no id came with the route.
 */
@Composable
fun DealsNavGraph(
    key: DealsKey,
    route: String,
    onBackPressed: () -> Unit,
    onChangeToolbar: (initColor: ColorFilterHolder, showLogo: Boolean) -> Unit,
    dealNavigator: DealNavigator,
    dealEvent: DealEvent,
    navController: NavHostController = rememberNavController(),
) {
    val actions = remember(navController) { MainActions(navController) }
    NavHost(navController = navController, startDestination = route) {
        composable(DealsScreen.DealsLanding.route) { entry ->
            DealsLandingRoute(
                onBackPressed = onBackPressed,
                dealNavigator = dealNavigator,
                dealEvent = dealEvent,
                onShowMoreRecommendedDeals = { actions.navigateToRecommendedDeals(entry) },
                onSendEventViewRecommendedDealsContent = {},
                onShowMoreBundledDeals = {},
                onShowMoreNearbyDeals = {},
                onShowMoreNewDeals = { actions.navigateToNewDeals(entry) },
                onShowDealDetail = { id -> actions.navigateToDealDetail(entry, id, null) },
                onDealsSearchClicked = { actions.navigateToDealSearch(entry) },
                onPinnedCategoryItemClicked = { category ->
                    actions.navigateToDealsByCategory(entry, Bundle().apply { putString("param_name", category.name) })
                },
                onShowMyCart = { actions.navigateToMyCart(entry) },
                openMyDealsScreen = actions.navigateToMyDealsFromLanding,
            )
        }
        composable(DealsScreen.DealDetail.route) { entry ->
            DealDetailRoute(
                dealEvent = dealEvent,
                onBackPressed = actions.popBackStack,
                id = entry.arguments?.getString("id") ?: key.dealId ?: "",
                storeId = null,
                onNavigateDirection = dealNavigator::openDirection,
                onShowMyCart = { actions.navigateToMyCart(entry) },
                onBackToDealsLanding = actions.backToDealsLanding,
                onLinkClick = { dealNavigator.openLink(it, false) },
            )
        }
        composable(DealsScreen.MyDeals.route) { entry ->
            MyDealsRoute(
                onBackPressed = actions.popBackStack,
                onItemClicked = { id, status ->
                    when (status) {
                        MyDealsStatus.AVAILABLE, MyDealsStatus.REDEEMED, MyDealsStatus.EXPIRED ->
                            actions.navigateToRedemption(entry, id)
                        MyDealsStatus.CANCELLED -> if (id.isNotEmpty()) actions.navigateToPaymentResult(entry, id, false)
                    }
                },
            )
        }
        composable(DealsScreen.Redemption.route) { entry ->
            RedemptionRoute(
                onBackPressed = actions.popBackStack,
                voucherId = entry.arguments?.getString("voucherId") ?: "",
                onChangeToolbar = onChangeToolbar,
                onNavigateDirection = dealNavigator::openDirection,
                onBackToDealsLanding = actions.backToDealsLanding,
                onLinkClick = { dealNavigator.openLink(it, false) },
            )
        }
    }
}
