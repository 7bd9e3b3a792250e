package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.flow.collect

internal suspend fun CartFragment.observeCreditCards() {
    viewModel.getCreditCardsStateFlow().collect {
        it.firstOrNull { card -> card.deefault }?.let { card ->
            marketplaceViewModel.setSelectedCreditCard(card)
        } ?: run {
            // With no default card, the last card is selected (none while the list is empty).
            marketplaceViewModel.setSelectedCreditCard(it.lastOrNull())
        }
    }
}
