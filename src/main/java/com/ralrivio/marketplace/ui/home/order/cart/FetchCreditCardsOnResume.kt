package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that fetches the stored credit cards.
 */
internal fun CoroutineScope.fetchCreditCardsOnResume(cartFragment: CartFragment) = launch {
    // The returned Job lets a caller cancel this fetch.
    cartFragment.fetchCreditCards()
}
