/*
 * Builds a NavHost whose start destination is the route passed in. Each destination reads its
 * arguments from its back stack entry's Bundle and gives its screen callbacks that either call
 * MainActions with that entry or go to the host (back, toolbar, DealNavigator). My Deals and the
 * deal detail, which may be first, hand back to the host's onBackPressed when nothing lies below
 * them. Orders run from the cart to the checkout, then to the payment result, which can send an
 * order back to the checkout or move on to My Deals.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralrivio.deals_ui.ui.checkoutcart.CheckoutCartRoute
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailRoute
import com.ralrivio.deals_ui.ui.landing.DealsLandingRoute
import com.ralrivio.deals_ui.ui.mycart.MyCartRoute
import com.ralrivio.deals_ui.ui.mydeals.MyDealsRoute
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import com.ralrivio.deals_ui.ui.paymentresult.PaymentResultRoute
import com.ralrivio.deals_ui.ui.recommended.DealsByCategoryRoute
import com.ralrivio.deals_ui.ui.recommended.DealsNewRoute
import com.ralrivio.deals_ui.ui.recommended.DealsRecommendedRoute
import com.ralrivio.deals_ui.ui.redemption.RedemptionRoute
import com.ralrivio.deals_ui.ui.search.DealsSearchRoute
import android.os.Bundle
import com.ralrivio.navigation.keys.DealsKey

/**
 * The deals screens' graph: each route of [DealsScreen] with its screen, joined through [MainActions].
 * The landing is the host's first screen unless a deal or My Deals is asked for; its lists (recommended, new, a
 * category's deals) and the search open the deals' details.
 */
@Composable
fun DealsNavGraph(
    key: DealsKey,
    route: String,
    onBackPressed: () -> Unit,
    onChangeToolbar: (initColor: Color, showLogo: Boolean) -> Unit,
    dealNavigator: DealNavigator,
    dealEvent: DealEvent,
    navController: NavHostController = rememberNavController(),
) {
    // Keyed on navController, so recompositions reuse one MainActions and a new controller gets a
    // new one.
    val actions = remember(navController) { MainActions(navController) }
    // The caller picks the first screen; route must match one of the DealsScreen routes registered
    // below for the host to start.
    NavHost(navController = navController, startDestination = route) {
        // Each callback hands MainActions this entry; openMyDealsScreen is passed as the action
        // itself, so it gets no entry.
        composable(DealsScreen.DealsLanding.route) { entry ->
            DealsLandingRoute(
                onBackPressed = onBackPressed,
                dealNavigator = dealNavigator,
                dealEvent = dealEvent,
                onShowMoreRecommendedDeals = { actions.navigateToRecommendedDeals(entry) },
                // The host tracks no views of single recommendations.
                onSendEventViewRecommendedDealsContent = {},
                // The landing shows no bundled or nearby rows, so their "more" is never asked for.
                onShowMoreBundledDeals = {},
                onShowMoreNearbyDeals = {},
                onShowMoreNewDeals = { actions.navigateToNewDeals(entry) },
                onShowDealDetail = { id -> actions.navigateToDealDetail(entry, id, null) },
                onDealsSearchClicked = { actions.navigateToDealSearch(entry) },
                onPinnedCategoryItemClicked = { category ->
                    actions.navigateToDealsByCategory(entry, Bundle().apply {
                        // A null name or id is stored as an empty string under the keys the
                        // DealsByCategory destination reads back.
                        putString("param_name", category.name.orEmpty())
                        putString("param_id", category.id.orEmpty())
                    })
                },
                onShowMyCart = { actions.navigateToMyCart(entry) },
                openMyDealsScreen = actions.navigateToMyDealsFromLanding,
            )
        }
        composable(DealsScreen.DealsRecommended.route) { entry ->
            DealsRecommendedRoute(
                onBackPressed = actions.popBackStack,
                onEvent = { deal -> actions.navigateToDealDetail(entry, deal.id, null) },
            )
        }
        composable(DealsScreen.DealsNew.route) { entry ->
            DealsNewRoute(
                onBackPressed = actions.popBackStack,
                onItemClick = { deal -> actions.navigateToDealDetail(entry, deal.id, null) },
            )
        }
        // A missing param_name reads as an empty string.
        composable(DealsScreen.DealsByCategory.route) { entry ->
            val name = entry.arguments?.getString("param_name").orEmpty()
            // param_id falls back to the name only when the key is absent; the landing's Bundle
            // always holds it, so a category with a null id arrives with id "" rather than its
            // name.
            DealsByCategoryRoute(
                onBackPressed = actions.popBackStack,
                name = name,
                id = entry.arguments?.getString("param_id") ?: name,
                onDealClick = { deal -> actions.navigateToDealDetail(entry, deal.id, name) },
            )
        }
        composable(DealsScreen.DealsSearch.route) { entry ->
            DealsSearchRoute(
                onBackPressed = actions.popBackStack,
                // The deals have no filter screen; the search's filter button stays where it is.
                onNavigateToDealsSearchFilterScreen = {},
                onNavigateToDealsDetailScreen = { id -> actions.navigateToDealDetail(entry, id, null) },
            )
        }
        // previousBackStackEntry is read when back is pressed, not when the screen is composed.
        composable(DealsScreen.MyDeals.route) { entry ->
            MyDealsRoute(
                // As the first screen, back leaves the deals.
                onBackPressed = { if (navController.previousBackStackEntry == null) onBackPressed() else actions.popBackStack() },
                onItemClicked = { id, status ->
                    when (status) {
                        // Available, redeemed and expired vouchers all open the redemption screen
                        // by the clicked id.
                        MyDealsStatus.AVAILABLE, MyDealsStatus.REDEEMED, MyDealsStatus.EXPIRED ->
                            actions.navigateToRedemption(entry, id)
                        // A cancelled voucher opens its payment result with false as the third
                        // argument, where the checkout passes true; an empty id opens nothing.
                        MyDealsStatus.CANCELLED -> if (id.isNotEmpty()) actions.navigateToPaymentResult(entry, id, false)
                    }
                },
            )
        }
        // itemId is always key.metaData and storeId always null, whichever route reached this
        // screen.
        composable(DealsScreen.DealDetail.route) { entry ->
            DealDetailRoute(
                dealEvent = dealEvent,
                // As the first screen (a deal opened by its link), back leaves the deals.
                onBackPressed = { if (navController.previousBackStackEntry == null) onBackPressed() else actions.popBackStack() },
                // Opened from a list with its id, else the deal the deals were opened with.
                id = entry.arguments?.getString("id") ?: key.dealId ?: "",
                storeId = null,
                itemId = key.metaData,
                onNavigateDirection = dealNavigator::openDirection,
                onShowMyCart = { actions.navigateToMyCart(entry) },
                onBackToDealsLanding = actions.backToDealsLanding,
                onLinkClick = { dealNavigator.openLink(it, false) },
            )
        }
        // A missing voucherId argument reaches the screen as an empty string; of all the
        // destinations, only this one gets onChangeToolbar.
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
        // Cart lines open the detail by id; checkout goes through navigateToCheckOut, while the
        // payment result's repeat payment uses navigateToCheckOutWithObject.
        composable(DealsScreen.MyCart.route) { entry ->
            MyCartRoute(
                dealEvent = dealEvent,
                onBackPressed = actions.popBackStack,
                onBackToDealsLanding = actions.backToDealsLanding,
                onCheckout = { actions.navigateToCheckOut(entry) },
                onViewDealDetail = { id -> actions.navigateToDealDetail(entry, id, null) },
            )
        }
        // The card picker and the payment choice both open DealNavigator.openPaymentMethods,
        // onModifyPaymentMethod ignores both its arguments, and a performed payment opens the
        // result with true as its flag.
        composable(DealsScreen.CheckoutCart.route) { entry ->
            CheckoutCartRoute(
                onBackPressed = actions.popBackStack,
                dealEvent = dealEvent,
                // An order paid again from its payment result; else the cart.
                param = entry.arguments?.getParcelable<CompletePaymentParam>("order_object_param"),
                onShowCreditCardsPicker = dealNavigator::openPaymentMethods,
                onChoosePayment = dealNavigator::openPaymentMethods,
                onPaymentPerformed = { orderId -> actions.navigateToPaymentResult(entry, orderId, true) },
                onBackToDealsLanding = actions.backToDealsLanding,
                onModifyPaymentMethod = { _, _ -> },
            )
        }
        // param_id becomes zigStoreOrderId, with a missing value read as "". Bundle.getBoolean
        // already gives false for a missing key, so the elvis only covers a null arguments Bundle.
        composable(DealsScreen.PaymentResult.route) { entry ->
            PaymentResultRoute(
                zigStoreOrderId = entry.arguments?.getString("param_id") ?: "",
                // From the checkout, back leads to the deals rather than into the paid checkout.
                isZigEnabled = entry.arguments?.getBoolean("navigate_from_checkout") ?: false,
                onGoToMyDealPage = { actions.navigateToMyDeals(entry) },
                onBackToDealsLanding = actions.backToDealsLanding,
                onCompletePayment = { actions.navigateToCheckOutWithObject(entry, it) },
                onBackPreviousScreen = actions.popBackStack,
                onBackToMyCart = { actions.navigateToMyCart(entry) },
                dealNavigator = dealNavigator,
            )
        }
    }
}
