/*
 * Connects the deal detail screen to its view models. It fetches the deal by id once, collects
 * four state flows, and passes the loaded deal to dealEvent whenever it changes and a store id is
 * given. Screen clicks become view model calls or navigation callbacks. The merchant direction is
 * built from the loaded deal's store, with empty or zero fallbacks when data is missing.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.common.DealViewModel
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.common.DealEvent

/**
 * Both view models default to Koin-provided instances, so callers pass them only to override.
 */
@Composable
fun DealDetailRoute(
    dealEvent: DealEvent,
    onBackPressed: () -> Unit,
    id: String,
    storeId: String?,
    itemId: String? = null,
    model: DealDetailViewModel = koinViewModel(),
    onNavigateDirection: (MerchantDirection) -> Unit,
    dealViewModel: DealViewModel = koinViewModel(),
    onShowMyCart: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // The deal itself comes from model.cartState, while the cart shown on screen comes from
    // dealViewModel's separate cartState.
    val dealDetailState by model.cartState.collectAsState()
    val cartState by dealViewModel.cartState.collectAsState()
    // canAddMore is handed to the screen as isCloseCartNotAvailableDialog.
    val canAddMore by model.canAddMore.collectAsState()
    val dialogState by model.dialogState.collectAsState()

    // The Unit key runs this once per entry into composition, so a later change of id does not
    // refetch.
    LaunchedEffect(Unit) {
        model.getDealsDetail(id)
    }

    // Re-runs on every deal state change, including loading states; a null storeId skips the
    // callback entirely.
    LaunchedEffect(key1 = dealDetailState) {
        storeId?.let {
            dealEvent.onCartLoaded(storeId, dealDetailState.data)
        }
    }

    // For directions, coordinates[1] is read as longitude and coordinates[0] as latitude, each
    // falling back to 0.0, with names and ids falling back to "".
    DealDetailScreen(
        dealDetailState = dealDetailState.toModelState(),
        onBackPressed = onBackPressed,
        onNavigateDirection = {
            val mainMerchant = dealDetailState.data?.toDealDetailModel()?.store?.toMerchant()
            val merchantId = mainMerchant?.id ?: ""
            val longitude = mainMerchant?.location?.coordinates?.getOrNull(1) ?: 0.0
            val latitude =
                mainMerchant?.location?.coordinates?.firstOrNull() ?: 0.0
            val address = mainMerchant?.address ?: ""
            val name = mainMerchant?.name ?: ""

            onNavigateDirection(
                MerchantDirection(
                    merchantId,
                    longitude,
                    latitude,
                    address,
                    name,
                    0,
                    true
                )
            )
        },
        onClickAddToCart = {
            val state = model.cartState.value
            if (state is UiState.Success) {
                // Only a loaded deal is reported, but addItemToCart still runs in any state, with
                // "" when itemId is null.
                dealEvent.onDealLoaded(state.data)
            }
            model.addItemToCart(itemId ?: "")
        },
        cartViewState = cartState,
        onShowMyCart = {
            dealEvent.trackEvent("View Deals Details")
            onShowMyCart.invoke()
        },
        isCloseCartNotAvailableDialog = canAddMore,
        dialogState = dialogState.toCartDialogState(),
        onDialogDismiss = model::resetDialogState,
        closeCartNotAvailableDialog = model::resetAndReloadCartId,
        onBackToDealsLanding = onBackToDealsLanding,
        onLinkClick = onLinkClick
    )
}

/** The loaded deal in the shape the screen reads. */
private fun UiState<com.ralrivio.deals_data.model.DealDetail>.toModelState(): UiState<DealDetailModel> = when (this) {
    is UiState.Success -> UiState.Success(data.toDealDetailModel())
    is UiState.Error -> this
    // Loading and NotLoading pass through unchanged since they hold no deal to convert.
    UiState.Loading -> UiState.Loading
    UiState.NotLoading -> UiState.NotLoading
}
