package com.ralrivio.marketplace.ui.home

import com.ralrivio.marketplace.ui.UiAction
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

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
                Timber.d("HAH : CATCH BP")
                handleBackPress()
            }

            // The other actions are for the screens that ask for them, not the home.
            else -> Unit
        }
    }
}
