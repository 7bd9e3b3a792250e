/*
 * Collects the landing view model's banner, recommended, new-deal, pinned-category and wallet
 * flows, plus the cart flow from the shared deal view model, as Compose state. It starts their
 * loads once, then passes the states and callbacks to DealsLandingScreen. Each new value emitted
 * by a flow recomposes the screen with the latest state.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_ui.ui.common.DealViewModel

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator

/**
 * Both view models default to Koin-provided instances, so callers only pass them explicitly when
 * they need to supply their own.
 */
@Composable
internal fun DealsLandingRoute(
    onBackPressed: () -> Unit,
    dealNavigator: DealNavigator,
    dealEvent: DealEvent,
    dealLandingViewModel: DealLandingViewModel = koinViewModel(),
    dealViewModel: DealViewModel = koinViewModel(),
    onShowMoreRecommendedDeals: () -> Unit,
    onSendEventViewRecommendedDealsContent: (Int) -> Unit,
    onShowMoreBundledDeals: () -> Unit,
    onShowMoreNearbyDeals: () -> Unit,
    onShowMoreNewDeals: () -> Unit,
    onShowDealDetail: (String) -> Unit,
    onDealsSearchClicked: () -> Unit,
    onPinnedCategoryItemClicked: (category: DealsCategories.Data) -> Unit,
    onShowMyCart: () -> Unit,
    openMyDealsScreen: () -> Unit,
) {
    // The delegated values recompose this function whenever the corresponding StateFlow emits, so
    // the screen always receives the current snapshot.
    val adsBannerState by dealLandingViewModel.adsBannerStateFlow.collectAsState()
    val recommendedDealsState by dealLandingViewModel.recommendedDealsStateFlow.collectAsState()
    val newDealsState by dealLandingViewModel.newDealsStateFlow.collectAsState()
    val pinnedCategoriesState by dealLandingViewModel.pinnedDealsCategoriesFlow.collectAsState()
    val dealsWallet by dealLandingViewModel.walletStateFlow.collectAsState()
    val cartItemState by dealViewModel.cartState.collectAsState()

    // Load the landing sections, then the cart (its load follows the cart until the route leaves)
    LaunchedEffect(Unit) {
        // Because the effect's key is the constant Unit, recomposition does not restart these
        // loads; they run only when the route enters composition.
        dealLandingViewModel.getAdsBanner()
        dealLandingViewModel.getRecommendedDeals()
        dealLandingViewModel.getNewDeals()
        dealLandingViewModel.getPinnedDealsCategories()
        dealLandingViewModel.getWallet()
        dealViewModel.getCart()
    }

    // Null entries in the pinned categories are dropped before reaching the screen. A cart click
    // logs the "View Deals Main" event before invoking onShowMyCart.
    DealsLandingScreen(
        onBackPressed = onBackPressed,
        dealNavigator = dealNavigator,
        dealEvent = dealEvent,
        adsBannerUiState = adsBannerState,
        recommendedDealsUiState = recommendedDealsState,
        newDeals = newDealsState,
        onShowMoreDeals = { dealType ->
            when (dealType) {
                // The DealType reported by the screen selects one callback, so NEW_DEALS, for
                // example, calls onShowMoreNewDeals.
                DealType.RECOMMENDED_DEALS -> onShowMoreRecommendedDeals()
                DealType.BUNDLED_DEALS -> onShowMoreBundledDeals()
                DealType.NEARBY_DEALS -> onShowMoreNearbyDeals()
                DealType.NEW_DEALS -> onShowMoreNewDeals()
            }
        },
        onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent,
        onDealClicked = onShowDealDetail,
        onDealsSearchClicked = onDealsSearchClicked,
        pinnedCategories = pinnedCategoriesState.filterNotNull(),
        onCategorySelected = onPinnedCategoryItemClicked,
        dealsWallet = dealsWallet,
        cartViewState = cartItemState,
        onShowMyCart = {

            dealEvent.logCartClicked("View Deals Main")

            onShowMyCart.invoke()

        },
        openMyDealsScreen = openMyDealsScreen
    )



}
