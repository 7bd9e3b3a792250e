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

@Composable
fun DealsLandingRoute(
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
    // Each StateFlow starts from its current value and recomposes the screen on every emission.
    val recommendedDealsState by dealLandingViewModel.recommendedDealsStateFlow.collectAsState()
    val bundledDealsState by dealLandingViewModel.bundledDealsStateFlow.collectAsState()
    val nearbyDealsState by dealLandingViewModel.nearbyDealsStateFlow.collectAsState()
    val pinnedCategoriesState by dealLandingViewModel.pinnedCategoriesStateFlow.collectAsState()
    val dealsSummary by dealLandingViewModel.dealsSummaryStateFlow.collectAsState()
    // Cart state comes from the shared DealViewModel, not the landing view model.
    val cartItemState by dealViewModel.cartItemState.collectAsState()

    // Load the cart counter first, then the landing sections
    LaunchedEffect(Unit) {
        // Keyed on Unit, these loads run once per entry into composition, not on recomposition,
        // and are cancelled if the route leaves composition.
        dealViewModel.getCounter()
        dealLandingViewModel.getRecommendedDealList()
        dealLandingViewModel.getNearbyDeals()
        dealLandingViewModel.getBundledDeals()
        dealLandingViewModel.getNewDeals()
        dealLandingViewModel.getMasterData()
    }

    // The cart click logs its event before navigating to the cart.
    DealsLandingScreen(
        onBackPressed = onBackPressed,
        dealNavigator = dealNavigator,
        dealsEvent = dealEvent,
        nearbyDealsState = nearbyDealsState,
        recommendedDealsState = recommendedDealsState,
        bundledDealsState = bundledDealsState,
        onMoreClick = { dealType ->
            when (dealType) {
                // The when is exhaustive over DealType, so adding a value fails compilation until
                // it gets a branch here.
                DealType.RECOMMENDED_DEALS -> onShowMoreRecommendedDeals()
                DealType.BUNDLED_DEALS -> onShowMoreBundledDeals()
                DealType.NEARBY_DEALS -> onShowMoreNearbyDeals()
                DealType.NEW_DEALS -> onShowMoreNewDeals()
            }
        },
        onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent,
        onDealItemClick = onShowDealDetail,
        onSearchClick = onDealsSearchClicked,
        categoriesState = pinnedCategoriesState,
        onCategoryItemClick = onPinnedCategoryItemClicked,
        dealsSummary = dealsSummary,
        cartData = cartItemState,
        onCartClicked = {

            dealEvent.logCartClicked("View Deals Main")

            onShowMyCart.invoke()

        },
        onMyDealsClick = openMyDealsScreen
    )



}
