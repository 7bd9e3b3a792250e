package com.ralrivio.marketplace.ui.home

import com.ralrivio.marketplace.ui.UiAction
import kotlinx.coroutines.flow.collectLatest
import unnamed.oa8

internal suspend fun HomeFragment.collectUiActions() {
    // collectLatest cancels a still-running handler when a newer action arrives, so only the
    // latest action is guaranteed to finish.
    marketplaceViewModel.uiActionStateFlow.collectLatest { action ->
        when (action) {
            is UiAction.GetPaymentMethods -> {
                viewModel.getPaymentMethods()
            }

            is UiAction.GetCreditCards -> {
                viewModel.getCreditCards()
            }

            is UiAction.BackPressed -> {
                oa8.a.a("HAH : CATCH BP")
                handleBackPress()
            }
        }
    }
}
