package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.flow.collect

internal suspend fun CartFragment.observeCreditCards() {
    viewModel.creditCardsStateFlow.collect {
        it.firstOrNull { card -> card.isDefault() }?.let { card ->
            marketplaceViewModel.setSelectedCreditCard(card)
        } ?: run {
            // With no default card, the last card is selected; an empty list throws
            // NoSuchElementException.
            marketplaceViewModel.setSelectedCreditCard(it.last())
        }
    }
}
