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
    // Both flows are collected as state, so each new emission recomposes the screen.
    val paymentResultUiState: UiState by viewModel.uiState.collectAsState()
    val dialogState by viewModel.dialogState.collectAsState()

    // Keyed on Unit, so the fetch runs once when this enters composition; a later change to
    // zigStoreOrderId does not refetch.
    LaunchedEffect(Unit) {
        viewModel.getPaymentResult(zigStoreOrderId)
    }

    // Dialog dismissal and cart reload go straight to the view model; navigation stays with the
    // caller's callbacks.
    PaymentResultScreenContent(
        goToMyDealPage = onGoToMyDealPage,
        toCompletePayment = onCompletePayment,
        toBackScreen = onBackPreviousScreen,
        goToBuyMorePoint = {
            // Only navigates when the Zig point feature is turned on
            if (viewModel.hasZigPointFeatureEnabled())
                dealNavigator.navigateToBuyPoints()
        },
        buyAgain = { buyAgainParamModel ->
            viewModel.buyAgain(buyAgainParamModel.dealId, buyAgainParamModel.quantity, buyAgainParamModel.variantId)
        },
        paymentResultUiState = paymentResultUiState,
        dialogState = dialogState,
        isZigEnabled = isZigEnabled,
        backToDealsLanding = onBackToDealsLanding,
        resetDialog = viewModel::clearDialogState,
        resetAndReloadCartId = viewModel::closeCartNotAvailableDialog,
        gotoCart = onBackToMyCart
    )
}
