/*
 * Binds the payment result screen to PaymentResultViewModel: it observes two state flows, requests
 * the order's result once, and routes screen actions to view-model methods or to caller-supplied
 * navigation callbacks.
 */
package com.ralrivio.deals_ui.ui.paymentresult

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralrivio.core.state.UiState
import org.koin.androidx.compose.getViewModel
import com.ralrivio.deals_ui.ui.common.DealNavigator

@Composable
fun PaymentResultRoute(
    zigStoreOrderId: String,
    isZigEnabled: Boolean,
    onGoToMyDealPage: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onCompletePayment: (CompletePaymentParam) -> Unit,
    onBackPreviousScreen: () -> Unit,
    onBackToMyCart: () -> Unit,
    viewModel: PaymentResultViewModel = getViewModel(),
    dealNavigator: DealNavigator
) {
    // Each new emission of either flow recomposes the screen with the latest payment result and
    // dialog state.
    val paymentResultUiState by viewModel.paymentResult.collectAsState()
    val dialogState by viewModel.dialogState.collectAsState()

    // Keyed on Unit, so the fetch runs once when the route enters composition and is not repeated
    // on recomposition, even if zigStoreOrderId changes.
    LaunchedEffect(Unit) {
        viewModel.getPaymentResult(zigStoreOrderId)
    }

    // Dialog actions 1 and 2 go to the view model, while action 3 leaves through the caller's
    // back-to-cart callback.
    PaymentResultScreen(
        onGoToMyDealPage = onGoToMyDealPage,
        onCompletePayment = onCompletePayment,
        onBackPreviousScreen = onBackPreviousScreen,
        onLandingZigReward = {
            // Only navigates when the Zig point feature is turned on
            if (viewModel.hasZigPointFeatureEnabled())
                dealNavigator.navigateToBuyPoints()
        },
        onBuyAgain = { buyAgainParamModel ->
            viewModel.buyAgain(buyAgainParamModel.dealId, buyAgainParamModel.quantity, buyAgainParamModel.variantId)
        },
        paymentResultState = paymentResultUiState,
        dialogState = dialogState,
        isFromDealsLanding = isZigEnabled,
        onBackToDealsLanding = onBackToDealsLanding,
        onAction1 = viewModel::resetDialog,
        onAction2 = viewModel::resetAndReloadCartId,
        onAction3 = onBackToMyCart
    )
}
